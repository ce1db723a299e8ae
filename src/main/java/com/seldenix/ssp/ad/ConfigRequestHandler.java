package com.seldenix.ssp.ad;

/**
 * Takes each policy (cached or from the server), sets it on the ProviderManager under its lock
 * and starts the SDK on it.
 */
public final class ConfigRequestHandler implements PolicyCallback {
    public final ProviderManager providerManager;
    public final Object lock;
    public final Initializer initializer;

    public ConfigRequestHandler(ProviderManager providerManager, ProviderManager lockOwner, Initializer initializer) {
        this.providerManager = providerManager;
        this.lock = lockOwner.lock;
        this.initializer = initializer;
    }

    @Override
    public void deliverPolicy(PolicyConfig policyConfig, ConfigReader reader) {
        synchronized (lock) {
            providerManager.policyConfig = policyConfig;
            providerManager.configReader = reader;
        }
        initializer.onPolicy();
    }

    @Override
    public void onConfigError(String message) {
        AdLogger.logError("policy error: " + message);
    }

    @Override
    public void onConfigFail(String message) {
        AdLogger.logError("policy request failed: " + message);
    }

    @Override
    public void onConfigReceived(String config) {
        PolicyConfig policyConfig = new PolicyConfig();
        ConfigReader reader = new ConfigReader();
        if (reader.isValid(config) && policyConfig.parse(config, reader)) {
            deliverPolicy(policyConfig, reader);
        } else {
            onConfigError("invalid policy");
        }
    }
}
