package xyz.calretra.amps.ad.unified.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The host's place for a unified native ad's video. */
public class AMPSUnifiedMediaViewStub extends FrameLayout {
    public AMPSUnifiedMediaViewStub(Context context) {
        super(context);
    }

    public AMPSUnifiedMediaViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
