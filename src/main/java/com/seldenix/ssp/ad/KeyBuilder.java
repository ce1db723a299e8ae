package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;

/**
 * The key of the media's tokens: its media secret, which the Ptg server also holds.
 */
public abstract class KeyBuilder {

    public static String buildKey() {
        PtgSDKConfig config = PtgAdSdk.getConfig();
        return config == null || config.getMediaSecret() == null ? "" : config.getMediaSecret();
    }
}
