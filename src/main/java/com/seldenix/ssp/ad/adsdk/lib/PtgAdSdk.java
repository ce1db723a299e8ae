package com.seldenix.ssp.ad.adsdk.lib;

import android.content.Context;

import com.seldenix.ssp.ad.AdLogger;
import com.seldenix.ssp.ad.PtgApiProvider;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * The Ptg SDK's entry: its config, its context and the ad loader (get()).
 */
public abstract class PtgAdSdk {
    public static volatile PtgSDKConfig config;
    public static volatile PtgAdNative globalProvider;
    private static volatile Context context;
    public static volatile boolean sensorEnabled = true;
    public static volatile boolean personalized = true;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Starts the SDK: keeps the context and config, then wires the loader and its policy
     * (SdkBootstrap); the callback hears success once, on the main thread.
     */
    public static void init(Context ctx, PtgSDKConfig sdkConfig, Callback callback) {
        context = ctx.getApplicationContext();
        config = sdkConfig;
        AdLogger.debug = sdkConfig != null && sdkConfig.isDebug();
        SdkBootstrap.init(context, sdkConfig, callback, new PtgAdNative[]{new PtgApiProvider()});
    }

    /**
     * The loader; null before init.
     */
    public static PtgAdNative get() {
        return globalProvider;
    }

    public static PtgSDKConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Whether shake interactions may use the sensors.
     */
    public static void setSensorStatus(boolean enabled) {
        sensorEnabled = enabled;
    }

    public static void setPersonalizedState(boolean enabled) {
        personalized = enabled;
    }
}
