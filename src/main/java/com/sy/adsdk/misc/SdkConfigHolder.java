package com.sy.adsdk.misc;

import com.sy.adsdk.api.SYAdInitConfig;

/**
 * The config SYAdSdk.init was given.
 */
public final class SdkConfigHolder {
    public static volatile SYAdInitConfig initConfig;
}
