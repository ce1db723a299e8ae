package com.seldenix.ssp.ad.api.splash;

public interface SASplashAd {
    void destroy();

    String getECPM();

    void setSplashAdInteractionListener(SASplashAdInteractionListener listener);
}
