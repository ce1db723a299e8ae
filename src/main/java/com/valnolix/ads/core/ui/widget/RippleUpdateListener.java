package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;

/**
 * Grows and fades the tap ripple of a RippleHandView (up to 40 px).
 */
public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleHandView view;

    public RippleUpdateListener(RippleHandView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        view.rippleRadius = 40f * v;
        view.strokeRadius = 40f * v + 6f;
        view.rippleAlpha = (int) ((1f - v) * 255);
        view.invalidate();
    }
}
