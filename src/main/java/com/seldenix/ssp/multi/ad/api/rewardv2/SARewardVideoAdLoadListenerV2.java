package com.seldenix.ssp.multi.ad.api.rewardv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SARewardVideoAdLoadListenerV2 {
    void onError(int code, String msg);

    void onRewardVideoAdLoad(SARewardVideoAdV2 rewardVideoAd);

    void onResourceLoad();
}
