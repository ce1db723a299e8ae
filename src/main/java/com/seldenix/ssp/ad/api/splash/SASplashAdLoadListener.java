package com.seldenix.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    void onError(int code, String msg);

    void onSplashAdLoad(SASplashAd splashAd);

    void onTimeOut();

    void onResourceLoad();
}
