// Stand-in for the Octopus ad SDK (com.octopus.ad).
package com.octopus.ad;

public interface RewardVideoAdListener {
    void onRewardVideoAdLoaded();

    void onRewardVideoCached(boolean isCacheSuccess);

    void onRewardVideoAdFailedToLoad(int code);

    void onRewardVideoAdShown();

    void onRewardVideoAdClicked();

    void onRewarded(RewardItem rewardItem);

    void onRewardVideoAdClosed();

    void onRewardVideoAdComplete();
}
