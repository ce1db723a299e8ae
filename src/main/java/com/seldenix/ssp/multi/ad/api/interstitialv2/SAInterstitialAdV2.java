package com.seldenix.ssp.multi.ad.api.interstitialv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SAInterstitialAdV2 {
    void destroy();

    String getECPM();

    void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListenerV2 listener);

    void setInterstitialAdVideoListener(SAInterstitialAdVideoListenerV2 listener);
}
