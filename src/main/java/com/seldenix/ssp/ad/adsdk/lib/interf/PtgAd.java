package com.seldenix.ssp.ad.adsdk.lib.interf;

/**
 * Base of every loaded Ptg ad.
 */
public interface PtgAd {
    /**
     * The ad's price, in cents.
     */
    int getEcpm();

    boolean isReady();

    void destroy();
}
