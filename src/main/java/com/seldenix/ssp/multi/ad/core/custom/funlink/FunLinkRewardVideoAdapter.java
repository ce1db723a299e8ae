/*
 * Loads and shows a rewarded video through the SDK's YdVideo object and turns its video callbacks
 * into this SDK's load and interaction listeners. loadAd builds the video with a single listener
 * and requests it. Load success is reported only once the video is prepared, and the videoPrepared
 * flag later decides whether an SDK failure counts as a load failure. Readiness and eCPM are read
 * from the live YdVideo, which destroy releases.
 */
package com.seldenix.ssp.multi.ad.core.custom.funlink;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdVideo;

import java.util.HashMap;

import ad.adapter2.RewardAdBase;

import app.core.util.SdkLogger;

import partner.AdPartner;

@SDKKeepV2
public class FunLinkRewardVideoAdapter extends RewardAdBase {
    /**
     * Created by each loadAd call and cleared by destroy; isReady, getEcpm and
     * showRewardAdInActivity all go through it.
     */
    public YdVideo ydVideo;
    /**
     * Must be set before loadAd, because the non-Activity check reports through it at once.
     */
    public RewardLoadListener loadListener;
    /**
     * Receives show, click, close, reward and playback errors; the video callbacks read it when
     * they fire, so it can be set after loadAd.
     */
    public SARewardAdMV2.InteractionListener interactionListener;
    /**
     * Becomes true once onVideoPrepared runs and is not reset here; onAdFailed uses it to tell
     * load failures from later ones.
     */
    public boolean videoPrepared = false;

    @Override
    public void setLoadListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // Any Context that is not an Activity, including null, fails at once with code 4359 and no
        // request is made.
        if (!(context instanceof Activity)) {
            if (loadListener != null) {
                loadListener.onLoadFail(4359, "Context not Activity");
            }
            return;
        }
        ydVideo = ((YdVideo.Builder) new YdVideo.Builder(context).setKey(getAdnInfo().getPartnerPosId()))
                .setVideoListener(new AdViewVideoListener() {
                    @Override
                    public void onVideoPrepared() {
                        SdkLogger.logDebug(this, "onVideoPrepared");
                        // Set before success is reported, so a failure that comes afterwards is
                        // not reported as a second load result.
                        videoPrepared = true;
                        if (loadListener != null) {
                            loadListener.onLoadSuccess();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        SdkLogger.logDebug(this, "onVideoCompleted");
                    }

                    @Override
                    public void onAdClick(String downloadUrl) {
                        SdkLogger.logDebug(this, "onAdClick:" + downloadUrl);
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        SdkLogger.logDebug(this, "onAdClose");
                        if (interactionListener != null) {
                            interactionListener.onAdClose();
                        }
                    }

                    @Override
                    public void onSkipVideo() {
                        SdkLogger.logDebug(this, "onSkipVideo");
                    }

                    @Override
                    public void onAdShow() {
                        SdkLogger.logDebug(this, "onAdShow");
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        SdkLogger.logDebug(this, "onAdFailed :" + ydError.toString());
                        // Before preparation a failure is reported as a load failure. Separately,
                        // when the video reports ready and an interaction listener exists, it is
                        // also passed on as an ad error; the two checks are independent of each
                        // other.
                        if ((ydVideo == null || !videoPrepared)) {
                            if (loadListener != null) {
                                loadListener.onLoadFail(ydError.getCode(), ydError.getMsg());
                            }
                        }
                        if (ydVideo != null && isReady() && interactionListener!=null) {
                            interactionListener.onAdError(ydError.getCode(), ydError.getMsg());
                        }
                    }

                    @Override
                    public void onVideoReward(double reward) {
                        // The reward amount is only logged; the caller gets an empty RewardInfoV2.
                        SdkLogger.logDebug(this, "onVideoReward:" + reward);
                        if (interactionListener != null) {
                            interactionListener.onAdRewardVerify(new RewardInfoV2());
                        }
                    }
                }).build();
        // The request is sent only after the builder has attached the listener, so every callback
        // above applies to it.
        if(ydVideo != null) {
            ydVideo.requestRewardVideo();
        }
    }

    @Override
    public void setRewardAdInteractionListener(SARewardAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public String getEcpm() {
        return ydVideo != null ? ydVideo.getEcpm() + "" : "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FL;
    }

    @Override
    public boolean isReady() {
        return ydVideo != null ? ydVideo.isReady() : false;
    }

    @Override
    public void showRewardAdInActivity(Activity activity) {
        // Showing needs a ready video; otherwise the interaction listener gets error 8454 with a
        // render-failed message.
        if (ydVideo != null && ydVideo.isReady()) {
            ydVideo.show(activity);
        } else {
            if (interactionListener != null) {
                interactionListener.onAdError(8454,  "渲染失败。");
            }
        }
    }

    @Override
    public void destroy() {
        // Releases the SDK video and drops the reference, so isReady becomes false and getEcpm
        // returns empty.
        if (ydVideo != null) {
            ydVideo.destroy();
            ydVideo = null;
        }
    }

    /******************************************* NotifyBiddingV2 **********************************************/

    @Override
    public void notifyBiddingLose(float lossEcpm, CurrencyEnumV2 lossCurrencyType, AdnTypeEnumV2 winAdnType, LoseReasonEnumV2 loseReason, HashMap<String, Object> extData) {

    }

    @Override
    public void notifyBiddingWin(float winEcpm, CurrencyEnumV2 winCurrencyType, AdnTypeEnumV2 lossAdnType, HashMap<String, Object> extData) {
    }

}
