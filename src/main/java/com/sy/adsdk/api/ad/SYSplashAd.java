package com.sy.adsdk.api.ad;

import android.view.ViewGroup;

public interface SYSplashAd extends ClientBiddingAd {
    void showSplashView(ViewGroup container);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onSplashAdShow(SYSplashAd ad);

        void onSplashAdClose(SYSplashAd ad);

        void onSplashAdShowFail(SYSplashAd ad, AdError error);

        void onSplashAdClick(SYSplashAd ad);

        void onSplashAdSkip(SYSplashAd ad);
    }
}
