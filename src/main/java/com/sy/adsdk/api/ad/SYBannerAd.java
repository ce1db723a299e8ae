package com.sy.adsdk.api.ad;

import android.content.Context;
import android.view.View;

public interface SYBannerAd extends ClientBiddingAd {
    View render(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onBannerAdClick(SYBannerAd ad);

        void onBannerAdClose(SYBannerAd ad);

        void onBannerAdShow(SYBannerAd ad);

        void onBannerAdRenderFail(SYBannerAd ad, AdError error);
    }
}
