/*
 * Rewarded ad contract: it is shown from an Activity, and its listener gets click, show, close and
 * error events plus a reward check result as a RewardInfoV2.
 */
package com.seldenix.ssp.multi.ad.api.nv2;

import android.app.Activity;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;

@SDKKeepV2
public interface SARewardAdMV2 extends SABaseAdMV2 {

    public interface InteractionListener {

        void onAdClick();

        void onAdClose();

        void onAdError(int errCode, String errMsg);

        void onAdRewardVerify(RewardInfoV2 rewardInfo);

        void onAdShow();

    }

    void setRewardAdInteractionListener(final InteractionListener listener);

    void showRewardAdInActivity(Activity activity);

}
