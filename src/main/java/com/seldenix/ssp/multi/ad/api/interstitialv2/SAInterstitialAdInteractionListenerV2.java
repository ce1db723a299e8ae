package com.seldenix.ssp.multi.ad.api.interstitialv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SAInterstitialAdInteractionListenerV2 {
    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onSkippedVideo();

    void onAdError(int code, String msg);
}
