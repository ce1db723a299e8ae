package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYInterstitialAd;

public interface SYInterstitialAdLoaderListener {
    void onInterstitialLoadSuccess(SYInterstitialAd ad);

    void onInterstitialLoadFail(AdError error);
}
