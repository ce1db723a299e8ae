/*
 * Drives a pulsing ring. On each animator frame it fades the drawable's border paint, grows its
 * radius, then invalidates the drawable so the new values get drawn.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;

public final class AnimatedBorderCircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedBorderCircleDrawable drawable;

    public AnimatedBorderCircleUpdateListener(AnimatedBorderCircleDrawable d) {
        this.drawable = d;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator. For v = 0.4, alpha is (int) (0.6 × 255) = 153
        // and the radius is 1.2 × maxRadius.
        float v = (float) animation.getAnimatedValue();
        drawable.borderPaint.setAlpha((int) ((1 - v) * 0xFF));
        drawable.currentRadius = drawable.maxRadius * (1f + v * 0.5f);
        drawable.invalidateSelf();
    }
}
