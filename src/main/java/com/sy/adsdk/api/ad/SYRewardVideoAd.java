package com.sy.adsdk.api.ad;

import android.app.Activity;

public interface SYRewardVideoAd extends ClientBiddingAd {
    void show(Activity activity);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onRewardArrived(SYRewardVideoAd ad);

        void onRewardAdShow(SYRewardVideoAd ad);

        void onRewardAdClick(SYRewardVideoAd ad);

        void onRewardAdClose(SYRewardVideoAd ad);

        void onVideoComplete();

        void onVideoError(SYRewardVideoAd ad, AdError error);
    }
}
