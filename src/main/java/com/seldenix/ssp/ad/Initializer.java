package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.SdkStarter;

/**
 * Hands a policy that has been set on the ProviderManager to the SdkStarter.
 */
public final class Initializer {
    public final ProviderManager providerManager;
    public final SdkStarter starter;

    public Initializer(ProviderManager providerManager, SdkStarter starter) {
        this.providerManager = providerManager;
        this.starter = starter;
    }

    public void onPolicy() {
        if (providerManager.policyConfig != null) {
            starter.onPolicyReady();
        }
    }
}
