/*
 * Contract for a rendered native ad: it exposes its view and bidding handle, accepts interaction,
 * dislike, feedback and video listeners, and can be destroyed.
 */
package xyz.calretra.ad;

import android.view.View;

import xyz.calretra.ad.publish.ad.IBidding;

public interface NativeAdView2 {

    /**
     * 渲染之后的view
     */
    View getExpressView();

    void setInteractionListener(AdInteractionListener listener);

    void setDislikeListener(AdDislikeListener listener);

    /**
     * 关闭广告
     */
    void destroyAd();

    IBidding getBidding();

    void setVideoListener(Releasable videoListener);

    void setFeedbackListener(AdFeedbackListener listener);
}
