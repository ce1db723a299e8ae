package com.seldenix.ssp.multi.ad.api.splashv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SASplashAdLoadListenerV2 {
    void onError(int code, String msg);

    void onSplashAdLoad(SASplashAdV2 splashAd);

    void onTimeOut();

    void onResourceLoad();
}
