/*
 * Sends any tap on the turn splash view to adConfig.endConfig.handleClick(). The tap does nothing
 * when adConfig or its endConfig is null.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

public final class SplashTurnClickListener implements View.OnClickListener {

    // 持有对外部 SplashTurnLayout 的引用
    public final SplashTurnLayout splashTurnLayout;

    // 构造函数:传入外部对象引用
    public SplashTurnClickListener(SplashTurnLayout layout) {
        splashTurnLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // Both are read at click time, not at construction.
        if (splashTurnLayout.adConfig != null && splashTurnLayout.adConfig.endConfig != null) {
            splashTurnLayout.adConfig.endConfig.handleClick();
        }
    }
}
