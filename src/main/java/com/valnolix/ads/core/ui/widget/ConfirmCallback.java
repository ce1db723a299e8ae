package com.valnolix.ads.core.ui.widget;

import com.valnolix.ads.core.modle.AdSkipHandler;

/**
 * Giving up the reward in the second-confirm dialog skips the ad.
 */
public final class ConfirmCallback implements SecondConfirmLayout.ActionCallback {
    public final RewardAdLayout layout;

    public ConfirmCallback(RewardAdLayout layout) {
        this.layout = layout;
    }

    @Override
    public void clickReject() {
        AdSkipHandler handler = layout.adConfig.endpointConfig;
        if (handler != null) {
            handler.handleSkip(0);
        }
    }
}
