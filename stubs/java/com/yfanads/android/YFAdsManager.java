// Stand-in for the YFan ad SDK (com.yfanads.android): init keeps the config; loads need one with an
// app id.
package com.yfanads.android;

import android.app.Application;

public class YFAdsManager {
    private static final YFAdsManager INSTANCE = new YFAdsManager();
    private volatile YFAdsConfig config;

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, YFAdsConfig config) {
        this.config = config;
    }

    public YFAdsConfig getYFAdsConfig() {
        return config;
    }

    public boolean isReady() {
        return config != null && config.appId != null && !config.appId.isEmpty();
    }
}
