package com.seldenix.ssp.ad.api.interstitial;

public interface SAInterstitialAd {
    void destroy();

    String getECPM();

    void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener);
}
