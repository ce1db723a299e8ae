package com.sy.adsdk.misc;

/**
 * Version of the loaded plugin; empty while none is loaded.
 */
public final class PluginVersion {
    public static volatile String version = "";
}
