package com.sy.adsdk.api.ad;

import android.content.Context;
import android.view.View;

public interface SYFeedExpressAd extends ClientBiddingAd {
    View render(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onFeedAdClick(SYFeedExpressAd ad);

        void onFeedAdClose(SYFeedExpressAd ad);

        void onFeedAdShow(SYFeedExpressAd ad);

        void onFeedAdRenderFail(SYFeedExpressAd ad, AdError error);
    }
}
