// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): splash events.
package com.ja.adx.qiming.ad.listener;

import com.ja.adx.qiming.ad.bean.SplashAdInfo;
import com.ja.adx.qiming.ad.error.Error;

public interface SplashAdListener {
    void onAdReceive(SplashAdInfo info);

    void onAdFailed(Error error);

    void onAdExpose(SplashAdInfo info);

    void onAdClick(SplashAdInfo info);

    void onAdTick(long millisLeft);

    void onAdSkip(SplashAdInfo info);

    void onAdClose(SplashAdInfo info);
}
