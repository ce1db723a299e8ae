package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;

public interface SYBannerAdLoaderListener {
    void onBannerLoadSuccess(SYBannerAd ad);

    void onBannerLoadFail(AdError error);
}
