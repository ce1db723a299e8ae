package xyz.calretra.amps.ad.unified.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A view a unified native ad offers for its main image. */
public class AMPSUnifiedView extends FrameLayout {
    public AMPSUnifiedView(Context context) {
        super(context);
    }

    public AMPSUnifiedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
