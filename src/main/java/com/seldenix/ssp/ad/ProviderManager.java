package com.seldenix.ssp.ad;

/**
 * The SDK's policy state: the loader, the parsed policy and config (set under lock), the scheduler
 * and the slot-config filter.
 */
public final class ProviderManager {
    public final Object lock = new Object();
    public PolicyLoader policyLoader;
    public TaskScheduler taskScheduler;
    public volatile PolicyConfig policyConfig;
    public volatile ConfigReader configReader;
    public final AdFilterHandler filter = new AdFilterHandler(ExperimentManager.instance);
}
