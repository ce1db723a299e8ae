/*
 * Waits for SplashTurnLayout's first layout with a positive height. It then sets the container to
 * 30% of that height, unregisters itself, and starts the guide animation when withAnimation is
 * set.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

public final class SplashTurnLayoutListener implements View.OnLayoutChangeListener {

    // 持有对外部 SplashTurnLayout 和 FrameLayout 的引用
    public final SplashTurnLayout splashTurnLayout;
    public final FrameLayout container;

    // 构造函数:传入外部对象引用
    public SplashTurnLayoutListener(SplashTurnLayout layout, FrameLayout frameLayout) {
        splashTurnLayout = layout;
        container = frameLayout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero-height layouts are ignored, and the listener stays registered until a real height
        // arrives.
        if (bottom <= top) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        // For 2000 pixels of height, the container becomes 600. Removing the listener next keeps
        // later passes from resizing it again or restarting the guide animation.
        lp.height = Math.round((bottom - top) * 0.3f);
        container.setLayoutParams(lp);
        splashTurnLayout.removeOnLayoutChangeListener(this);
        if (splashTurnLayout.withAnimation) {
            splashTurnLayout.guideView.startAnimation();
        }
    }
}
