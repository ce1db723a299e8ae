/*
 * Waits for one global layout on NativeShakeView's stored observer, unregisters itself, then calls
 * show().
 */
package com.valnolix.ads.core.ui.widget;

import android.view.ViewTreeObserver;

/**
 * 布局完成后移除监听并显示 NativeShakeView
 */
public final class NativeShakeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 持有对外部 NativeShakeView 的引用
    public final NativeShakeView nativeShakeView;

    // 构造函数:传入外部对象引用
    public NativeShakeLayoutListener(NativeShakeView shakeView) {
        nativeShakeView = shakeView;
    }

    @Override
    public void onGlobalLayout() {
        // A ViewTreeObserver that is no longer alive throws on use, so removal is guarded. show()
        // still runs when the observer is null or dead.
        if (nativeShakeView.viewTreeObserver != null && nativeShakeView.viewTreeObserver.isAlive()) {
            nativeShakeView.viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
        nativeShakeView.show();
    }
}
