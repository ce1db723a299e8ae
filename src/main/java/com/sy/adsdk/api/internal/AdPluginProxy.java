package com.sy.adsdk.api.internal;

/**
 * Holds what a loaded plugin provides. Until a plugin hands in its ad manager, there is none and
 * the SDK's own DefaultAdManager serves.
 */
public final class AdPluginProxy {
    private static volatile SYAdManager pluginAdManager;

    public static SYAdManager getAdManager() {
        return pluginAdManager;
    }

    public static void setAdManager(SYAdManager adManager) {
        pluginAdManager = adManager;
    }
}
