/*
 * Sends any tap on the scroll splash view to adConfig.endConfig.handleClick(). The tap does
 * nothing when adConfig or its endConfig is null.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

public final class SplashScrollClickListener implements View.OnClickListener {

    // 持有对外部 SplashScrollLayout 的引用
    public final SplashScrollLayout splashScrollLayout;

    // 构造函数:传入外部对象引用
    public SplashScrollClickListener(SplashScrollLayout layout) {
        splashScrollLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // Both are read at click time, so config set after construction is used.
        if (splashScrollLayout.adConfig != null && splashScrollLayout.adConfig.endConfig != null) {
            splashScrollLayout.adConfig.endConfig.handleClick();
        }
    }
}
