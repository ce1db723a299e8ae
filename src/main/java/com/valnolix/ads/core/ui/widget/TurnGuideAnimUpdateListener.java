package com.valnolix.ads.core.ui.widget;

import android.animation.ValueAnimator;

/**
 * Moves the twist guide's phone to the animator's phase.
 */
public final class TurnGuideAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TurnGuideView view;

    public TurnGuideAnimUpdateListener(TurnGuideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
