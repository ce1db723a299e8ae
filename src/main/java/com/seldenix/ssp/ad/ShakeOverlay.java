package com.seldenix.ssp.ad;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.ptgapi.component.widgets.PtgShakeView;

/**
 * Puts the shake hint over a page's content.
 */
public abstract class ShakeOverlay {

    public static PtgShakeView attach(FrameLayout container, View anchor, String text) {
        PtgShakeView hint = new PtgShakeView(container.getContext());
        container.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return hint;
    }
}
