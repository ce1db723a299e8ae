package com.sy.adsdk.pkg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sy.adsdk.ui.view.AdWipeOverlayView2;

/**
 * After a hint run ends, asks the view (message 100) to run it again one second later.
 */
public class WipeHintAnimatorListener extends AnimatorListenerAdapter {
    private final AdWipeOverlayView2 view;

    public WipeHintAnimatorListener(AdWipeOverlayView2 view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.handler.sendEmptyMessageDelayed(100, 1000);
    }
}
