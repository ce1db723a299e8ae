/*
 * Draw ad contract adding a view to host, a render call and two listeners, one for render result,
 * clicks and exposure and one for video playback events.
 */
package com.seldenix.ssp.multi.ad.api.nv2;

import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SADrawAdMV2 extends SABaseAdMV2 {

    public interface VideoListener {

        void onVideoEnd();

        void onVideoError(int errCode, String errMsg);

        void onVideoLoad();

        void onVideoPause();

        /**
         * Reports playback position as current first, then total duration.
         */
        void onVideoProgressChange(final long current, final long duration);

        void onVideoStart();

    }

    public interface InteractionListener {

        /**
         * 广告被点击的回调；
         */
        void onAdClick();

        /**
         * 广告渲染失败；
         */
        void onAdRenderFailure(int errCode, String errMsg);

        /**
         * 广告渲染成功；
         */
        void onAdRenderSuccess();

        /**
         * 广告曝光的回调；
         */
        void onAdShow();

    }

    View getAdView();

    void render();

    /**
     * Interaction and video listeners are set through separate calls, so either can be set without
     * the other.
     */
    void setDrawAdInteractionListener(InteractionListener listener);

    void setDrawAdVideoListener(SADrawAdMV2.VideoListener listener);

}
