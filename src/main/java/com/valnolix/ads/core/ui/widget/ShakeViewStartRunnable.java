/*
 * Starts ShakeView's endless hand-rocking rotation and then its circle drawable, replacing any
 * hand animation already running.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 开始手势图标摇晃动画，并启动外圈动画
 */
public final class ShakeViewStartRunnable implements Runnable {

    // 持有对外部 ShakeView 的引用
    public final ShakeView shakeView;

    // 构造函数:传入外部对象引用
    public ShakeViewStartRunnable(ShakeView view) {
        shakeView = view;
    }

    @Override
    public void run() {
        // Cancelling first keeps a repeated post from leaving two animators running. If the hand
        // view is null, the method returns before the circle drawable is started as well.
        shakeView.cancelFingerAnim();
        if (shakeView.mHandView == null) return;
        // 开启手摇动画
        shakeView.mHandView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        shakeView.mHandAnim = ObjectAnimator.ofFloat(shakeView.mHandView, View.ROTATION
                , 0, 25f, -25f, 25f, 0);
        shakeView.mHandAnim.setRepeatCount(ValueAnimator.INFINITE);
        shakeView.mHandAnim.setDuration(1050);
        // The pivot uses the laid-out size, so this must run after layout. Each 1050 ms cycle
        // swings 0, 25, −25, 25, 0 degrees, and the 200 ms delay comes only before the first
        // cycle.
        shakeView.mHandView.setPivotX(shakeView.mHandView.getWidth() / 2.0f);
        shakeView.mHandView.setPivotY(shakeView.mHandView.getHeight() / 2.0f);
        shakeView.mHandAnim.setStartDelay(200);
        shakeView.mHandAnim.start();
        // 开启外圈动画
        shakeView.circleDrawable.start();
    }
}
