package xyz.calretra.ad.publish.ad.unified.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Where a unified ad draws its media (main image or video).
 */
public class ASNPUnifiedMediaView extends FrameLayout {
    public ASNPUnifiedMediaView(Context context) {
        super(context);
    }
}
