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

    public boolean accept(AdSlotConfig config) {
        return config != null && !TextUtils.isEmpty(config.getCodeId());
    }
}
