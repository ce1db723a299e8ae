package com.seldenix.ssp.multi.ad.api.interstitialv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SAInterstitialAdLoadListenerV2 {
    void onError(int code, String msg);

    void onInterstitialAdLoad(SAInterstitialAdV2 interstitialAd);

    void onResourceLoad();
}
