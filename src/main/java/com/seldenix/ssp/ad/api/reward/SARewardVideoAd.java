package com.seldenix.ssp.ad.api.reward;

public interface SARewardVideoAd {
    void destroy();

    String getECPM();

    void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener);
}
