package com.seldenix.ssp.ad.api.draw;

public interface SADrawAdLoadListener {
    void onError(int code, String msg);

    void onDrawAdLoad(SADrawAd drawAd);

    void onResourceLoad();
}
