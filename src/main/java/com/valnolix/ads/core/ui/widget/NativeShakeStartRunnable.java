/*
 * Builds and starts an endless hand-rocking rotation on NativeShakeView's hand view, replacing any
 * hand animation already running.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 开始手势图标摇晃动画
 */
public final class NativeShakeStartRunnable implements Runnable {

    // 持有对外部 NativeShakeView 的引用
    public final NativeShakeView nativeShakeView;

    // 构造函数:传入外部对象引用
    public NativeShakeStartRunnable(NativeShakeView shakeView) {
        nativeShakeView = shakeView;
    }

    @Override
    public void run() {
        // Cancelling first keeps a repeated post of this runnable from leaving an earlier animator
        // running alongside the new one. With no hand view, nothing more happens.
        nativeShakeView.cancelFingerAnim();
        if (nativeShakeView.mHandView == null) return;
        nativeShakeView.mHandView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        nativeShakeView.mHandAnim = ObjectAnimator.ofFloat(nativeShakeView.mHandView, View.ROTATION
                , 0, 25f, -25f, 25f, 0);
        nativeShakeView.mHandAnim.setRepeatCount(ValueAnimator.INFINITE);
        nativeShakeView.mHandAnim.setDuration(1050);
        // The pivot is the view's current center, so this must run after layout; a zero size puts
        // the pivot at the top-left corner. The 200 ms delay comes only before the first cycle.
        // Each 1050 ms cycle swings 0, 25, −25, 25, 0 degrees.
        nativeShakeView.mHandView.setPivotX(nativeShakeView.mHandView.getWidth() / 2.0f);
        nativeShakeView.mHandView.setPivotY(nativeShakeView.mHandView.getHeight() / 2.0f);
        nativeShakeView.mHandAnim.setStartDelay(200);
        nativeShakeView.mHandAnim.start();
    }
}
