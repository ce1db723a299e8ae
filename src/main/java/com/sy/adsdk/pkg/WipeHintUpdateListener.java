package com.sy.adsdk.pkg;

import android.animation.ValueAnimator;

import com.sy.adsdk.ui.view.AdWipeOverlayView2;

/**
 * Moves the wipe hint to the animated x and redraws.
 */
public class WipeHintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AdWipeOverlayView2 view;

    public WipeHintUpdateListener(AdWipeOverlayView2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.centerX = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
