package com.seldenix.ssp.ad.adsdk.lib.interf;

import com.seldenix.ssp.ad.AdData;

import android.app.Activity;
import android.os.Bundle;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * A loaded reward video ad.
 */
public interface PtgRewardVideoAd extends PtgAd {

    /**
     * The ad's own data, for the load's bid filtering; null for ads of other networks.
     */
    AdData getAdFilterAdapter();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgressUpdate(long duration, long remaining);

        void onVideoComplete();

        void onVideoError(int code, String message);

        void onSkippedVideo();

        void onRenderError(AdError error);

        void onRewardVerify(boolean verified, Bundle extra);
    }
}
