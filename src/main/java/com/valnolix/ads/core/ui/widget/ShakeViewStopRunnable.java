/*
 * Cancels ShakeView's hand animation and drops the hand view's hardware layer. The circle drawable
 * started alongside it is not touched here.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

/**
 * 停止手势图标摇晃动画
 */
public final class ShakeViewStopRunnable implements Runnable {

    // 持有对外部 ShakeView 的引用
    public final ShakeView view;

    // 构造函数:传入外部对象引用
    public ShakeViewStopRunnable(ShakeView shakeView) {
        view = shakeView;
    }

    @Override
    public void run() {
        // If either field is null, nothing changes.
        if (view.mHandAnim != null && view.mHandView != null) {
            view.mHandAnim.cancel();
            view.mHandView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
