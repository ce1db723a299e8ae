package com.seldenix.ssp.ad;

import android.text.TextUtils;

/**
 * Decides which slot configs of the policy may serve a request: one without a code id cannot be
 * requested from its network.
 */
public final class AdFilterHandler {
    public final ExperimentManager experiments;

    public AdFilterHandler(ExperimentManager experiments) {
        this.experiments = experiments;
    }

    /**
     * Puts what the loaded ad offers (its id and price) into the load's tracking values.
     */
    public static void handle(AdFilterHandler handler, AdData ad, AdLoadState state) {
        if (ad == null || state == null) {
            return;
        }
        synchronized (state.extraMap.values) {
            state.extraMap.values.put("adId", String.valueOf(ad.getAdId()));
            state.extraMap.values.put("price", String.valueOf(ad.price));
        }
    }

    public boolean accept(AdSlotConfig config) {
        return config != null && !TextUtils.isEmpty(config.getCodeId());
    }
}
