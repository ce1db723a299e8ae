/*
 * Forwards a tap on the reject button to SecondConfirmLayout's callback as clickReject. When no
 * callback is set, the tap is ignored.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

/**
 * 点击监听器：处理拒绝按钮的点击事件
 * 点击后回调 clickReject，让外部处理"拒绝二次确认"的逻辑
 */
public final class SecondConfirmClickListener implements View.OnClickListener {

    // 持有对外部 SecondConfirmLayout 的引用
    public final SecondConfirmLayout secondConfirmLayout;

    // 构造函数:传入外部对象引用
    public SecondConfirmClickListener(SecondConfirmLayout layout) {
        secondConfirmLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, so a callback set after this listener is attached
        // still receives the tap.
        if (secondConfirmLayout.callback != null) {
            secondConfirmLayout.callback.clickReject();  // 回调:拒绝二次确认
        }
    }
}
