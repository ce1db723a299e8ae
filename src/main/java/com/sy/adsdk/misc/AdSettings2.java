package com.sy.adsdk.misc;

/**
 * Switches the host app sets through SYAdSdk.
 */
public final class AdSettings2 {
    public static volatile boolean enableShake = true;
    public static volatile boolean personalRecommend = true;
}
