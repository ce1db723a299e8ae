/*
 * Adapts a rewarded video ad from PtgAdSdk to RewardAdBase. loadAd builds an AdSlot from the
 * partner position id plus an optional user id and extra info, and the SDK callback stores the
 * PtgRewardVideoAd before reporting to loadListener. setRewardAdInteractionListener attaches SDK
 * callbacks only when an ad is already held, so it has to run after a successful load.
 * showRewardAdInActivity then shows the ad or reports an error, and destroy releases it.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytfw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.RewardAdBase;
import app.core.util.SdkLogger;
import partner.AdPartner;

@SDKKeepV2
public class YTFWRewardVideoAdAdapter extends RewardAdBase {

    /**
     * When this is null, load results are dropped without notice.
     */
    public RewardLoadListener loadListener;
    /**
     * Null before a load and after destroy; every method that uses it checks it first.
     */
    public PtgRewardVideoAd rewardVideoAd;
    public SARewardAdMV2.InteractionListener interactionListener;
    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        SdkLogger.logDebug(this, "loadAd isVideoMuted:" + scene.isVideoMuted());
        /**
         * 创建广告请求参数AdSlot
         */
        AdSlot.Builder slotBuilder = new AdSlot.Builder().setPtgSlotId(getAdnInfo().getPartnerPosId());
        // User id and extra info are added only when the scene supplies them.
        if (scene.getUserId() != null) {
            slotBuilder.setUserID(scene.getUserId());
        }

        // 自定义参数
        if (scene.getExtraInfo() != null) {
            slotBuilder.setMediaExtra(scene.getExtraInfo());
        }
        AdSlot adSlot = slotBuilder.build();

        PtgAdSdk.get().loadRewardVideoAd(context, adSlot, new PtgAdNative.RewardVideoAdListener() {
            @Override
            public void onError(AdError adError) {

                if (loadListener != null) {
                    if (adError != null) {
                        loadListener.onLoadFail(adError.getErrorCode(), adError.getMessage());
                    } else {
                        loadListener.onLoadFail(-1, "无广告填充，请联系技术进行排查。");
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoad(PtgRewardVideoAd ptgRewardVideoAd) {
                // Stored before the listener check; a null ad is reported as a failed load with
                // code 8449.
                rewardVideoAd = ptgRewardVideoAd;
                if (loadListener != null) {
                    if (rewardVideoAd != null) {
                        loadListener.onLoadSuccess();
                    } else {
                        //返回失败
                        loadListener.onLoadFail(8449, "请求成功 无广告填充，请联系技术进行排查。");
                    }
                }
            }

            // Caching is not reported; success was already signalled when the ad loaded.
            @Override
            public void onRewardVideoCached(PtgRewardVideoAd ptgRewardVideoAd) {


            }
        });
    }

    @Override
    public void setLoadListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public String getEcpm() {
        // The SDK's eCPM is turned into a string; the result is empty before a load.
        if (rewardVideoAd != null) {
            return String.valueOf(rewardVideoAd.getEcpm());
        }
        return "";
    }

    @Override
    public void destroy() {
        // The ad is nulled after destroy, so isReady then returns false and getEcpm an empty
        // string.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isReady() {
        if (rewardVideoAd != null) {
            return rewardVideoAd.isReady();
        }
        return false;
    }

    @Override
    public void setRewardAdInteractionListener(SARewardAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        // If called before a load finishes, the listener is stored but no SDK callback is
        // attached, and no events arrive later.
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(new PtgRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    // Show, close, click and render-error events go to the listener passed to this
                    // call.
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }

                }

                @Override
                public void onRewardVerify(boolean b, Bundle bundle) {
                    // reads the listener currently set on the adapter, not the one captured here
                    SARewardAdMV2.InteractionListener currentListener = YTFWRewardVideoAdAdapter.this.interactionListener;
                    if (currentListener != null) {
                        // The valid flag comes from b. A null bundle leaves only that flag set;
                        // otherwise fields are copied by key, with a missing int key giving 0. A
                        // reward_amount of 10 becomes "10".
                        RewardInfoV2 rewardInfo = new RewardInfoV2();
                        rewardInfo.setValid(b);
                        if (bundle != null) {
                            rewardInfo.setErrorCode(bundle.getInt("server_code"));
                            rewardInfo.setErrorMsg(bundle.getString("server_msg"));
                            rewardInfo.setUserId(bundle.getString("user_id"));
                            rewardInfo.setRewardName(bundle.getString("reward_name"));
                            rewardInfo.setRewardAmount(String.valueOf(bundle.getInt("reward_amount")));
                            rewardInfo.setExtraInfo(bundle.getString("extra"));
                        }
                        YTFWRewardVideoAdAdapter.this.interactionListener.onAdRewardVerify(rewardInfo);
                    }

                }

                // Video playback events and skips are not forwarded.
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoError(int i, String s) {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoProgressUpdate(long duration, long remaining) {

                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onAdClose() {
                    if (interactionListener != null) {
                        interactionListener.onAdClose();
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }

                @Override
                public void onRenderError(AdError adError) {
                    if (interactionListener != null) {
                        interactionListener.onAdError(adError.getErrorCode(),adError.getMessage());
                    }

                }

                @Override
                public void onSkippedVideo() {

                }
            });
        }

    }

    @Override
    public void showRewardAdInActivity(Activity activity) {
        try {
            // With no ad or no activity, code 8454 goes to the interaction listener in place of
            // showing; exceptions are printed and not passed on.
            if (rewardVideoAd != null && activity != null) {
                rewardVideoAd.showRewardVideoAd(activity);
            } else {
                if (interactionListener != null) {
                    interactionListener.onAdError(8454, "渲染失败。");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyBiddingWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, HashMap<String, Object> params) {

    }

    @Override
    public void notifyBiddingLose(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, LoseReasonEnumV2 loseReason, HashMap<String, Object> params) {

    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_FW;
    }
}
