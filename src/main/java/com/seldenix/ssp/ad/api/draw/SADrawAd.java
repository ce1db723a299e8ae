package com.seldenix.ssp.ad.api.draw;

public interface SADrawAd {
    void destroy();

    String getECPM();

    void render();

    void setDrawAdInteractionListener(SADrawAdInteractionListener listener);

    void setDrawAdVideoListener(SADrawAdVideoListener listener);
}
