package com.seldenix.ssp.multi.ad.api.rewardv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;

@SDKKeepV2
public interface SARewardVideoAdInteractionListenerV2 {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(RewardInfoV2 rewardInfo);
}
