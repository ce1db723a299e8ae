package com.sy.adsdk.misc;

import android.app.Application;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.internal.AdPluginProxy;
import com.sy.adsdk.api.mediation.AdnAdapter;
import com.sy.adsdk.pkg.SdkLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State behind SYAdSdk: init keeps the app and config and installs the crash handler; start sets
 * up the SDK's own network (adn 0) and marks the SDK ready.
 */
public final class SdkCore {
    public static volatile boolean inited;
    public static final AtomicBoolean sdkReady = new AtomicBoolean(false);
    /**
     * Null until start, then whether a plugin provides the ad manager.
     */
    public static volatile Boolean pluginLoaded;
    public static volatile CrashHandler crashHandler;
    private static Application application;

    public static synchronized void init(Application context, SYAdInitConfig initConfig) {
        if (context == null || initConfig == null) {
            throw new IllegalArgumentException("context and initConfig must not be null");
        }
        if (inited) {
            return;
        }
        application = context;
        AppContextHolder.instance.setContext(context);
        SdkConfigHolder.initConfig = initConfig;
        SdkLogger.enabled = initConfig.isDebug();
        AppSessionState.INSTANCE.register(context);
        crashHandler = new CrashHandler(context);
        inited = true;
    }

    /**
     * Throws when init has not run; SYAdSdk.start turns that into onFail.
     */
    public static void start(SYAdSdkInitCallback callback) {
        if (!inited) {
            throw new IllegalStateException("SYAdSdk.init must run before start");
        }
        AdnAdapter adapter = AdapterManager.INSTANCE.getAdapter(0);
        if (adapter != null) {
            adapter.init(application, SdkConfigHolder.initConfig, callback);
        }
        // The adn 0 adapter never answers its callback, so start answers once it is set up.
        pluginLoaded = AdPluginProxy.getAdManager() != null;
        sdkReady.set(true);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
