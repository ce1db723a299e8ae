package com.seldenix.ssp.multi.ad.api.splashv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SASplashAdV2 {
    void destroy();

    String getAdPlatformType();

    String getECPM();

    void setSplashAdInteractionListener(SASplashAdInteractionListenerV2 listener);
}
