package com.seldenix.ssp.multi.ad.api.interstitialv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SAInterstitialAdVideoListenerV2 {
    void onVideoLoad();

    void onVideoStartPlay();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(int code, String msg);
}
