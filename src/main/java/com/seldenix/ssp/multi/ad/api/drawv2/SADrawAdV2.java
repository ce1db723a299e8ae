package com.seldenix.ssp.multi.ad.api.drawv2;

import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SADrawAdMV2;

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

    /**
     * The wrapped ad's video events, unchanged.
     */
    interface VideoListener extends SADrawAdMV2.VideoListener {
    }

    void destroy();

    String getECPM();

    View getAdView();

    void render();

    void setDrawAdInteractionListener(InteractionListener listener);

    void setDrawAdVideoListener(VideoListener listener);
}
