package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYNativeAd;

import java.util.List;

public interface SYNativeAdLoaderListener {
    void onNativeLoadSuccess(List<SYNativeAd> ads);

    void onNativeLoadFail(AdError error);
}
