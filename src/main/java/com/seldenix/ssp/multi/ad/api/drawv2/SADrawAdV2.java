package com.seldenix.ssp.multi.ad.api.drawv2;

import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

/**
 * A loaded draw (full-screen video feed) ad; the same shape as SADrawAdMV2.
 */
@SDKKeepV2
public interface SADrawAdV2 {

    interface InteractionListener {
        void onAdClick();

        void onAdShow();

        void onRenderSuccess(View view);

        void onRenderFail(int code, String msg);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoEnd();

        void onVideoError(int code, String msg);

        void onVideoProgressChange(long current, long duration);
    }

    void destroy();

    String getECPM();

    View getAdView();

    void render();

    void setDrawAdInteractionListener(InteractionListener listener);

    void setDrawAdVideoListener(VideoListener listener);
}
