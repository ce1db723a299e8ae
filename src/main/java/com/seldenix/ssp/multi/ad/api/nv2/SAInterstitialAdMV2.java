/*
 * Interstitial ad contract: a listener for click, show, dismiss, error and skipped-video events,
 * plus a call that shows the ad from a given Activity.
 */
package com.seldenix.ssp.multi.ad.api.nv2;

import android.app.Activity;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;

@SDKKeepV2
public interface SAInterstitialAdMV2 extends SABaseAdMV2 {

    public interface InteractionListener {

        void onAdClick();

        void onAdDismiss();

        void onAdError(int errCode, String errMsg);

        void onAdShow();

        void onSkippedVideo();

    }

    void setInterstitialAdInteractionListener(final InteractionListener listener);

    void showInterstitialAdInActivity(Activity activity);

}
