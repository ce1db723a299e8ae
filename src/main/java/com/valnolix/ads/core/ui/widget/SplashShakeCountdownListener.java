/*
 * Reacts only when the shake splash countdown finishes, calling handleSkip(0) on
 * adConfig.endpointConfig; ticks before that are ignored.
 */
package com.valnolix.ads.core.ui.widget;

public final class SplashShakeCountdownListener implements CountdownView.CountdownListener {

    // 持有对外部 SplashShakeLayout 的引用
    public final SplashShakeLayout splashShakeLayout;

    public SplashShakeCountdownListener(SplashShakeLayout layout) {
        splashShakeLayout = layout;
    }

    @Override
    public void callback(int position, boolean isFinished) {
        if (isFinished) {
            // If adConfig or endpointConfig is null, the finish is dropped.
            if (splashShakeLayout.adConfig != null && splashShakeLayout.adConfig.endpointConfig != null) {
                splashShakeLayout.adConfig.endpointConfig.handleSkip(0);
            }
        }
    }

}
