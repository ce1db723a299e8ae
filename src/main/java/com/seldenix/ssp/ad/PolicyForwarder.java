/*
 * Wraps a PolicyCallback and forwards each config event to it while enabled is true. Before it
 * forwards a received config, it stores the current time under preference key "c_u_t" and writes
 * the raw config to the disk cache.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

public final class PolicyForwarder implements PolicyCallback {
    public final boolean enabled;
    public final PolicyCallback delegate;

    @Override
    public final void deliverPolicy(PolicyConfig policyConfig, ConfigReader reader) {
        if (enabled) {
            delegate.deliverPolicy(policyConfig, reader);
        }
    }

    public PolicyForwarder(PolicyCallback delegate) {
        // The flag is final and set to true here, so every event is forwarded and the flag cannot
        // change later.
        this.enabled = true;
        this.delegate = delegate;
    }

    @Override
    public final void onConfigError(String message) {
        if (enabled) {
            delegate.onConfigError(message);
        }
    }

    @Override
    public final void onConfigFail(String message) {
        if (enabled) {
            delegate.onConfigFail(message);
        }
    }

    @Override
    public final void onConfigReceived(String config) {
        PreferenceUtils.putLong(PtgAdSdk.getContext(), "c_u_t", System.currentTimeMillis());
        // Written under the key that PolicyLoader.loadPolicy reads first, so a later load can use
        // this config straight from the cache.
        LruDiskUtils.get(PtgAdSdk.getContext()).put("hx_sdk_config_for_policy", config);
        if (enabled) {
            delegate.onConfigReceived(config);
        }
    }
}
