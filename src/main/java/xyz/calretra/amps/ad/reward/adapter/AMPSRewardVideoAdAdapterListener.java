package xyz.calretra.amps.ad.reward.adapter;

import java.util.Map;

import xyz.calretra.amps.base.AMPSBaseAdAdapterListener;

/** Events of a reward video adapter. */
public interface AMPSRewardVideoAdAdapterListener extends AMPSBaseAdAdapterListener {
    void onRewardArrived(boolean isRewardValid, int rewardType, Map<String, Object> extraInfo);

    void onRewardVideoCached();

    void onVideoComplete();

    void onVideoError();
}
