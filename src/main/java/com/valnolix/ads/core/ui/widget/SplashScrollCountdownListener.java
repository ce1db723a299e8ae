/*
 * Reacts only when the scroll splash countdown finishes, calling handleSkip(0) on
 * adConfig.endpointConfig; intermediate ticks are ignored.
 */
package com.valnolix.ads.core.ui.widget;

public final class SplashScrollCountdownListener implements CountdownView.CountdownListener {

    // 持有对外部 SplashScrollLayout 的引用
    public final SplashScrollLayout splashScrollLayout;

    // 构造函数:传入外部对象引用
    public SplashScrollCountdownListener(SplashScrollLayout layout) {
        splashScrollLayout = layout;
    }

    @Override
    public void callback(int position, boolean isFinished) {
        if (isFinished) {
            // If adConfig or endpointConfig is null, the finish is dropped without any call.
            if (splashScrollLayout.adConfig != null && splashScrollLayout.adConfig.endpointConfig != null) {
                splashScrollLayout.adConfig.endpointConfig.handleSkip(0);
            }
        }
    }
}
