package com.sy.adsdk.api.ad;

import android.app.Activity;

public interface SYInterstitialAd extends ClientBiddingAd {
    void show(Activity activity);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onInterstitialAdShow(SYInterstitialAd ad);

        void onInterstitialAdClick(SYInterstitialAd ad);

        void onInterstitialAdClose(SYInterstitialAd ad);

        void onInterstitialAdRenderFail(SYInterstitialAd ad, AdError error);
    }
}
