// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): interstitial events.
package com.ja.adx.qiming.ad.listener;

import com.ja.adx.qiming.ad.bean.InterstitialAdInfo;
import com.ja.adx.qiming.ad.error.Error;

public interface InterstitialAdListener {
    void onAdReceive(InterstitialAdInfo info);

    void onAdFailed(Error error);

    void onAdExpose(InterstitialAdInfo info);

    void onAdClick(InterstitialAdInfo info);

    void onAdClose(InterstitialAdInfo info);

    void onVideoStart(InterstitialAdInfo info);

    void onVideoPause(InterstitialAdInfo info);

    void onVideoError(InterstitialAdInfo info);

    void onVideoFinish(InterstitialAdInfo info);
}
