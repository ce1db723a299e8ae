package com.seldenix.ssp.ad.ad.listener;

import com.seldenix.ssp.ad.ad.base.BaseAdInfo;
import com.seldenix.ssp.ad.ad.bean.InterstitialAdInfo;
import com.seldenix.ssp.ad.ad.error.Error;

public interface InterstitialAdListener {
    void onAdReceive(BaseAdInfo info);

    void onAdFailed(Error error);

    void onAdExpose(BaseAdInfo info);

    void onAdClick(BaseAdInfo info);

    void onAdClose(BaseAdInfo info);

    void onVideoStart(InterstitialAdInfo info);

    void onVideoPause(InterstitialAdInfo info);

    void onVideoFinish(InterstitialAdInfo info);

    void onVideoError(InterstitialAdInfo info);
}
