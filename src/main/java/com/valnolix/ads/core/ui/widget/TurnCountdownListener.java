package com.valnolix.ads.core.ui.widget;

/**
 * The twist splash's countdown end skips the splash.
 */
public final class TurnCountdownListener implements CountdownView.CountdownListener {
    public final SplashTurnLayout splashTurnLayout;

    public TurnCountdownListener(SplashTurnLayout layout) {
        splashTurnLayout = layout;
    }

    @Override
    public void callback(int position, boolean isFinished) {
        if (isFinished && splashTurnLayout.adConfig != null && splashTurnLayout.adConfig.endpointConfig != null) {
            splashTurnLayout.adConfig.endpointConfig.handleSkip(0);
        }
    }
}
