package com.valnolix.ads.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * After the ripple, the hand goes back.
 */
public final class RippleAnimatorListener extends AnimatorListenerAdapter {
    public final RippleHandView view;

    public RippleAnimatorListener(RippleHandView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.returnAnimator.start();
    }
}
