/*
 * Waits for SplashScrollLayout's first layout with a positive height. It then sizes the container
 * to 35% of that height, detaches itself, and starts the guide animation when withAnimation is
 * set.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 监听 SplashScrollLayout 布局变化，设置容器高度并启动引导动画
 */
public final class SplashScrollLayoutListener implements View.OnLayoutChangeListener {

    // 持有对外部 SplashScrollLayout 的引用
    public final SplashScrollLayout splashScrollLayout;
    public final FrameLayout container;

    // 构造函数:传入外部对象引用
    public SplashScrollLayoutListener(SplashScrollLayout layout, FrameLayout frameLayout) {
        splashScrollLayout = layout;
        container = frameLayout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero-height passes are skipped and the listener stays attached, waiting for a real size.
        if (bottom <= top)  return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        // A 2000-pixel-tall layout gives a 700-pixel container.
        lp.height = Math.round((bottom - top) * 0.35f);
        container.setLayoutParams(lp);
        // Removing the listener after the first valid pass means later layout changes, including
        // the one setLayoutParams triggers, neither resize the container again nor restart the
        // animation.
        splashScrollLayout.removeOnLayoutChangeListener(this);
        if (splashScrollLayout.withAnimation) {
            splashScrollLayout.guideView.startAnimation();
        }
    }
}
