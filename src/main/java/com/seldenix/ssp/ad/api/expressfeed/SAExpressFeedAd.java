package com.seldenix.ssp.ad.api.expressfeed;

public interface SAExpressFeedAd {
    void destroy();

    String getECPM();

    void render();

    void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener);
}
