package com.seldenix.ssp.multi.ad.api.expressfeedv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SAExpressFeedAdV2 {
    void destroy();

    String getECPM();

    void render();

    void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListenerV2 listener);

    void setExpressFeedAdVideoListener(SAExpressFeedAdVideoListenerV2 listener);
}
