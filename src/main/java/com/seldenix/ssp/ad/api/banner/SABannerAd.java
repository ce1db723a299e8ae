package com.seldenix.ssp.ad.api.banner;

public interface SABannerAd {
    void destroy();

    String getECPM();

    void setBannerAdInteractionListener(SABannerAdInteractionListener listener);
}
