package com.sy.adsdk.api.ad;

import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;

/**
 * An ad that takes part in client-side bidding; every SY ad type is one.
 */
public interface ClientBiddingAd {
    void notifyBidLoss(AdBidLossInfo info);

    void notifyBidWin(AdBidWinInfo info);

    int getEcpm();

    boolean isValid();

    void destroy();
}
