package com.seldenix.ssp.ad;

import android.widget.FrameLayout;

/**
 * Where the splash image goes, and whether the space around it gets a blurred copy.
 */
public final class LayoutResult {
    public final FrameLayout.LayoutParams layoutParams;
    public final boolean needBlur;

    public LayoutResult(FrameLayout.LayoutParams layoutParams, boolean needBlur) {
        this.layoutParams = layoutParams;
        this.needBlur = needBlur;
    }
}
