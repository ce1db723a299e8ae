package com.seldenix.ssp.ad.ad.listener;

import com.seldenix.ssp.ad.ad.bean.SplashAdInfo;
import com.seldenix.ssp.ad.ad.error.Error;

public interface SplashAdListener {
    void onAdReceive(SplashAdInfo info);

    void onAdFailed(Error error);

    void onAdExpose(SplashAdInfo info);

    void onAdClick(SplashAdInfo info);

    void onAdTick(long millisLeft);

    void onAdSkip(SplashAdInfo info);

    void onAdClose(SplashAdInfo info);
}
