/*
 * Splash ad contract: the ad is shown in a caller-supplied container with a Context, and its
 * listener reports click, show, skip, time-over and show failure.
 */
package com.seldenix.ssp.multi.ad.api.nv2;

import android.content.Context;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SASplashAdMV2 extends SABaseAdMV2 {
    public interface InteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();

        void onShowFailure(int errCode, String errMsg);
    }

    void setSplashAdInteractionListener(final InteractionListener listener);

    void showSplashAdInContainer(ViewGroup container, final Context context);
}
