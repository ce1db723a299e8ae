/*
 * On each animator frame, fades the region drawable's border and scales it up, then invalidates it
 * so it redraws.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;

public final class AnimatedBorderRegionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedBorderRegionDrawable drawable;

    public AnimatedBorderRegionUpdateListener(AnimatedBorderRegionDrawable d) {
        this.drawable = d;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        drawable.borderPaint.setAlpha((int) ((1 - v) * 0xFF));
        // Scale grows linearly to 21 at v = 1. At v = 0.5 the scale is 11 and alpha is (int) 127.5
        // = 127.
        drawable.currentScale = 1f + v * 20f;
        drawable.invalidateSelf();
    }
}
