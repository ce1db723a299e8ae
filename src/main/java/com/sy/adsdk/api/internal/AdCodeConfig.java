package com.sy.adsdk.api.internal;

import com.sy.adsdk.api.SYAdLoadParams;

/**
 * One slot's load request as handed to a network adapter's loader.
 */
public class AdCodeConfig {
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_SPLASH = 2;
    public static final int AD_TYPE_FEED_EXPRESS = 3;
    public static final int AD_TYPE_INTERSTITIAL = 4;
    public static final int AD_TYPE_REWARD = 5;
    public static final int AD_TYPE_NATIVE = 6;

    public final int adType;
    public final String slotId;
    public final SYAdLoadParams params;

    public AdCodeConfig(int adType, SYAdLoadParams params) {
        this.adType = adType;
        this.params = params;
        this.slotId = params == null ? null : params.getSlotId();
    }
}
