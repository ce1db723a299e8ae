/*
 * Reacts only when the countdown finishes, calling handleSkip(0) on adConfig.endpointConfig; every
 * intermediate tick is ignored.
 */
package com.valnolix.ads.core.ui.widget;

public final class SplashRegionCountdownListener implements CountdownView.CountdownListener {

    // 持有对外部 SplashRegionLayout 的引用
    public final SplashRegionLayout splashRegionLayout;

    // 构造函数:传入外部对象引用
    public SplashRegionCountdownListener(SplashRegionLayout layout) {
        splashRegionLayout = layout;
    }

    @Override
    public void callback(int position, boolean isFinished) {
        if (isFinished) {
            // If adConfig or endpointConfig is null, the finish is dropped without any call.
            if (splashRegionLayout.adConfig != null && splashRegionLayout.adConfig.endpointConfig != null) {
                splashRegionLayout.adConfig.endpointConfig.handleSkip(0);
            }
        }
    }
}
