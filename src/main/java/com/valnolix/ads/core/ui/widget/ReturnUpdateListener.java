package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.PointF;

/**
 * Moves the hand of a RippleHandView along its return path.
 */
public final class ReturnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RippleHandView view;

    public ReturnUpdateListener(RippleHandView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.handPosition.set((PointF) animation.getAnimatedValue());
        view.invalidate();
    }
}
