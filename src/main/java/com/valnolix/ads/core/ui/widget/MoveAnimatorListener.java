package com.valnolix.ads.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the hand reaches the centre, the ripple plays.
 */
public final class MoveAnimatorListener extends AnimatorListenerAdapter {
    public final RippleHandView view;

    public MoveAnimatorListener(RippleHandView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.rippleAnimator.start();
    }
}
