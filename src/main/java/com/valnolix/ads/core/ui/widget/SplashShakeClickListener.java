/*
 * Sends any tap on the shake splash view to adConfig.endConfig.handleClick(). The tap does nothing
 * when adConfig or its endConfig is null.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.View;

public final class SplashShakeClickListener implements View.OnClickListener {

    // 持有对外部 SplashShakeLayout 的引用
    public final SplashShakeLayout splashShakeLayout;

    // 构造函数:传入外部对象引用
    public SplashShakeClickListener(SplashShakeLayout layout) {
        splashShakeLayout = layout;
    }

    @Override
    public void onClick(View v) {
        // Both are read at click time, so config set after construction is used.
        if (splashShakeLayout.adConfig != null && splashShakeLayout.adConfig.endConfig != null) {
            splashShakeLayout.adConfig.endConfig.handleClick();
        }
    }
}
