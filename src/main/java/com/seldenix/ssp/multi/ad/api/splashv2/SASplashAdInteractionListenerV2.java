package com.seldenix.ssp.multi.ad.api.splashv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SASplashAdInteractionListenerV2 {
    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();
}
