/*
 * Cancels NativeShakeView's hand animation and sets the hand view back to no layer, releasing the
 * hardware layer the start runnable set.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

/**
 * 停止手势图标摇晃动画
 */
public final class NativeShakeStopRunnable implements Runnable {

    // 持有对外部 NativeShakeView 的引用
    public final NativeShakeView nativeShakeView;

    // 构造函数:传入外部对象引用
    public NativeShakeStopRunnable(NativeShakeView shakeView) {
        nativeShakeView = shakeView;
    }

    @Override
    public void run() {
        // Both must exist. If either is null, nothing is cancelled and the layer type stays as it
        // was.
        if (nativeShakeView.mHandAnim != null && nativeShakeView.mHandView != null) {
            nativeShakeView.mHandAnim.cancel();
            nativeShakeView.mHandView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
