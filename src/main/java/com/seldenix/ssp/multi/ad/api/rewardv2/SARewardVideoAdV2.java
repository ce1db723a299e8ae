package com.seldenix.ssp.multi.ad.api.rewardv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SARewardVideoAdV2 {
    void destroy();

    String getECPM();

    void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListenerV2 listener);
}
