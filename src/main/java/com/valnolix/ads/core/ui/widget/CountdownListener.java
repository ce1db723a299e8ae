package com.valnolix.ads.core.ui.widget;

import com.valnolix.ads.core.modle.AdEntry;

/**
 * Hands a reward ad's countdown ticks and end to its layout.
 */
public final class CountdownListener implements CountdownView.CountdownListener {
    public final RewardAdLayout layout;
    public final AdEntry ad;

    public CountdownListener(RewardAdLayout layout, AdEntry ad) {
        this.layout = layout;
        this.ad = ad;
    }

    @Override
    public void callback(int position, boolean isFinished) {
        layout.handleCountdownCallback(ad, position, isFinished);
    }
}
