package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYRewardVideoAd;

public interface SYRewardVideoAdLoaderListener {
    void onRewardLoadSuccess(SYRewardVideoAd ad);

    void onRewardLoadFail(AdError error);
}
