// Stand-in for the FunLink ad SDK (com.fl.saas): init; it succeeds when a context and an app id
// are given, and every load fails with YdError.NOT_INIT before it.
package com.fl.saas.ydsdk.manager;

import android.content.Context;

public class YdConfig {
    private static final YdConfig INSTANCE = new YdConfig();
    private static volatile boolean init;

    public static YdConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isInit() {
        return init;
    }

    public void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public void setPersonalizedState(boolean personalized) {
    }

    public void init(Context context, String appId, String channel, YdParamConfig paramConfig, boolean debug) {
        init = context != null && appId != null && !appId.isEmpty();
    }
}
