// Stand-in for the UBiX ad SDK (com.ubix.ssp.open).
package com.ubix.ssp.open.video;

import com.ubix.ssp.open.AdError;

public interface UBiXRewardVideoAdListener {
    void onAdLoadSucceed();

    void onVideoCached();

    void onError(AdError error);

    void onAdExposed();

    void onVideoPlayStarted();

    void onVideoPlayCompleted();

    void onVideoClicked();

    void onVideoSkipped();

    void onVideoRewardVerify(boolean rewardValid, UBiXRewardInfo rewardInfo);

    void onVideoRewarded();

    void onAdClosed();
}
