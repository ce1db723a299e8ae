/*
 * Adapts a rewarded video ad from the YFan SDK to the host's RewardAdBase contract. loadAd builds
 * a YFAdRewardAds tied to the scene's user id, and its listener forwards load results to
 * loadListener, and exposure, click, reward, close and render failure to interactionListener.
 * Cache, completion and skip callbacks are not passed on to the host. The rewardAd field is shared
 * by show, isReady, getEcpm and destroy, each of which treats null as no loaded ad. Load first,
 * show after load success, then destroy.
 */
package com.seldenix.ssp.multi.ad.core.custom.yfan;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.yfanads.android.core.reward.YFAdRewardAds;
import com.yfanads.android.core.reward.YFRewardServerCallBackInf;
import com.yfanads.android.core.reward.YFRewardVideoListener;
import com.yfanads.android.model.YFAdError;

import java.util.HashMap;

import ad.adapter2.RewardAdBase;

import partner.AdPartner;

/**
 * 激励视频
 */

@SDKKeepV2
public class YFanRewardVideoAdAdapter extends RewardAdBase {

    /**
     * Receives load success or failure; while it is null, load results are dropped.
     */
    public RewardAdBase.RewardLoadListener loadListener;
    /**
     * Receives show, click, reward, close and error events; it must be set before showing to see
     * them.
     */
    public SARewardAdMV2.InteractionListener interactionListener;
    /**
     * Set by each loadAd call and cleared by destroy; null means nothing is loaded.
     */
    public YFAdRewardAds rewardAd;

    @Override
    public AdPartner getPartner() {
        return AdPartner.Y_FAN;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 adScene) {
        // The scene's user id is handed to the SDK together with the listener, so adScene must not
        // be null here.
        rewardAd = new YFAdRewardAds(context, new YFRewardVideoListener() {

            @Override
            public void onAdSuccess() {
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onAdFailed(YFAdError error) {
                if (loadListener != null) {
                    // The string error code from the SDK is parsed to an int for the host's
                    // failure callback.
                    loadListener.onLoadFail(Integer.parseInt(error.code), error.msg);
                }
            }

            @Override
            public void onAdExposure() {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            // Cache events are not forwarded; readiness is read from the SDK through isReady
            // instead.
            @Override
            public void onVideoCached() {

            }

            @Override
            public void onVideoCacheFailed() {

            }

            @Override
            public void onRewardServerInf(YFRewardServerCallBackInf yfRewardServerCallBackInf) {
                // The server callback object is not passed on. The host is told the reward was
                // verified.
                if (interactionListener != null) {
                    interactionListener.onAdRewardVerify(new RewardInfoV2(true));
                }
            }

            @Override
            public void onAdClosed() {
                if (interactionListener != null) {
                    // Closing is reported as onAdClose here, while the interstitial adapter
                    // reports a close as onAdDismiss.
                    interactionListener.onAdClose();
                }
            }

            @Override
            public void onAdRenderFailed() {
                if(interactionListener!=null){
                    // Render failure uses code 8454, the same code showRewardAdInActivity reports
                    // when it cannot show.
                    interactionListener.onAdError(8454, "ad:渲染失败。");
                }
            }

            // Completion and skip are not forwarded; the host's reward signal comes only from
            // onRewardServerInf.
            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoSkip() {

            }
        }, adScene.getUserId());
        // loadOnly fetches the ad for the configured partner position id without showing it.
        rewardAd.loadOnly(getAdnInfo().getPartnerPosId());
    }

    @Override
    public void setRewardAdInteractionListener(SARewardAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setLoadListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void showRewardAdInActivity(Activity activity) {
        // Needs both a loaded ad object and a non-null activity; otherwise the interaction
        // listener gets an error and nothing is shown.
        if (rewardAd != null && activity != null) {
            rewardAd.showAds(activity);
        }else{
            if(interactionListener!=null){
                interactionListener.onAdError(8454,"渲染失败。");
            }
        }
    }

    @Override
    public String getEcpm() {
        // The eCPM becomes a string by concatenation; an empty string means no ad object exists.
        return rewardAd != null ? rewardAd.getEcpm() + "" : "";
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad object exists and the SDK also reports it ready.
        return rewardAd != null && rewardAd.isReady();
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
            // The reference is cleared so later calls to show, isReady and getEcpm see no ad.
            rewardAd = null;
        }
    }

    @Override
    public void notifyBiddingLose(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, LoseReasonEnumV2 reason, HashMap<String, Object> ext) {

    }

    @Override
    public void notifyBiddingWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, HashMap<String, Object> ext) {

    }
}
