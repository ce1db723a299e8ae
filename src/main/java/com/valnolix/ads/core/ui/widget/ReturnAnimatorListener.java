package com.valnolix.ads.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Back at the start, the sequence plays again while the view is shown.
 */
public final class ReturnAnimatorListener extends AnimatorListenerAdapter {
    public final RippleHandView view;

    public ReturnAnimatorListener(RippleHandView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.isAttachedToWindow()) {
            view.startAnimation();
        }
    }
}
