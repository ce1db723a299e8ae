/*
 * Sends any tap on the splash region view to adConfig.endConfig.handleClick(). The tap does
 * nothing when adConfig or its endConfig is null.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

public final class SplashRegionClickListener implements View.OnClickListener {

    // 持有对外部 SplashRegionLayout 的引用
    public final SplashRegionLayout splashRegionLayout;

    // 构造函数:传入外部对象引用
    public SplashRegionClickListener(SplashRegionLayout layout) {
        splashRegionLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // Both are read at click time, not captured at construction.
        if (splashRegionLayout.adConfig != null && splashRegionLayout.adConfig.endConfig != null) {
            splashRegionLayout.adConfig.endConfig.handleClick();
        }
    }
}
