package com.seldenix.ssp.ad.adsdk.lib;

import android.content.Context;

import com.seldenix.ssp.ad.ProviderManager;
import com.seldenix.ssp.ad.adsdk.lib.provider.AdDispatcher;
import com.seldenix.ssp.ad.adsdk.lib.provider.ProviderAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs once a policy has arrived: copies its settings onto the SDK config and, the first time,
 * starts the dispatcher's networks.
 */
public final class SdkStarter {
    public final Context context;
    public final ProviderManager providerManager;
    public final AdDispatcher dispatcher;
    public final ProviderAdapter provider;
    public final PtgSDKConfig config;
    private final AtomicBoolean started = new AtomicBoolean();

    public SdkStarter(Context context, ProviderManager providerManager, AdDispatcher dispatcher,
                      ProviderAdapter provider, PtgSDKConfig config) {
        this.context = context;
        this.providerManager = providerManager;
        this.dispatcher = dispatcher;
        this.provider = provider;
        this.config = config;
    }

    public void onPolicyReady() {
        SdkBootstrap.applyRemoteConfig(context, providerManager);
        if (started.compareAndSet(false, true)) {
            dispatcher.init(context);
        }
    }
}
