/*
 * Adapts the Sigmob reward video SDK to the mediation layer's reward ad contract. loadAd builds a
 * WindRewardVideoAd for the configured position and user, registers this adapter as its listener,
 * and starts the load. The SDK callbacks below then forward load results to loadListener and
 * playback events to interactionListener. Either listener may be null, and its events are then
 * dropped. The held ad object is shared by getEcpm, isReady, show and destroy, so these return
 * empty or not-ready before a load and after destroy.
 */
package com.seldenix.ssp.multi.ad.core.custom.sigmob;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;

import ad.adapter2.BaseAdAdapter;
import ad.adapter2.RewardAdBase;

import app.core.util.SdkLogger;

import partner.AdPartner;

@SDKKeepV2
public class SigmobRewardVideoAdAdapter extends RewardAdBase implements WindRewardVideoAdListener {

    /**
     * Receives the load outcome from loadAd's early failure and from the load callbacks, so it
     * must be set before loadAd to see any result.
     */
    public RewardLoadListener loadListener;
    public SARewardAdMV2.InteractionListener interactionListener;

    /**
     * Created anew by each loadAd that passes the init check, and cleared by destroy; null means
     * no ad is held.
     */
    public WindRewardVideoAd rewardVideoAd;

    @Override
    public AdPartner getPartner() {
        return AdPartner.SIG_MOB;
    }

    @Override
    public void setLoadListener(RewardLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(SARewardAdMV2.InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {

        //Partner没有成功初始化的话，不能进行请求。
        if (!WindAds.sharedAds().isInit()) {
            if (loadListener != null) {
                loadListener.onLoadFail(4353, "请求失败，Partner异常。");
            }
            return;
        }

        // Pairs the position id from this adapter's network info with the scene's user id; the
        // third request argument is left null.
        WindRewardAdRequest request = new WindRewardAdRequest(((BaseAdAdapter) this).getAdnInfo().getPartnerPosId(), scene.getUserId(), null);

        rewardVideoAd = new WindRewardVideoAd(request);
        // The listener is registered before loadAd starts, so load callbacks reach this adapter.
        rewardVideoAd.setWindRewardVideoAdListener(this);
        rewardVideoAd.loadAd();
    }

    @Override
    public String getEcpm() {
        // Returns an empty string when no ad has been loaded or after destroy.
        return rewardVideoAd != null ? rewardVideoAd.getEcpm() : "";
    }

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            // Nulling the reference makes later isReady, getEcpm and show calls act as if nothing
            // was loaded, and makes a second destroy a no-op.
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void showRewardAdInActivity(Activity activity) {
        try {
            // Show is attempted only when the SDK reports the ad ready; otherwise the caller gets
            // onAdError with 8454 instead of a show.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.show(null);
            } else {
                if (interactionListener != null) {
                    interactionListener.onAdError(8454, "渲染失败。");
                }
            }
        } catch (Exception ex) {
            // Exceptions from the show path are printed and swallowed here, so they never
            // propagate to the caller.
            ex.printStackTrace();
        }
    }

    /**
     * Bidding outcomes are accepted here but not passed on to the Sigmob SDK.
     */
    @Override
    public void notifyBiddingWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, HashMap<String, Object> extra) {

    }

    @Override
    public void notifyBiddingLose(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 loseAdnType, LoseReasonEnumV2 reason, HashMap<String, Object> extra) {

    }

    public void onRewardAdClicked(String s) {
        SdkLogger.logDebug(this, "onRewardAdClicked");

        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public void onRewardAdClosed(String s) {
        SdkLogger.logDebug(this, "onRewardAdClosed");

        if (interactionListener != null) {
            interactionListener.onAdClose();
        }
    }

    public void onRewardAdLoadSuccess(String s) {
        SdkLogger.logDebug(this, "onRewardAdLoadSuccess");

        if (loadListener != null) {
            loadListener.onLoadSuccess();
        }
    }

    public void onRewardAdLoadError(WindAdError windAdError, String s) {
        // Both the listener and the error must be non-null; a null error from the SDK produces no
        // failure report.
        if (loadListener != null && windAdError != null) {
            SdkLogger.logDebug(this, "onRewardAdLoadError:" + windAdError.toString());
            loadListener.onLoadFail(windAdError.getErrorCode(), windAdError.getMessage());
        }
    }

    /**
     * Playback start is the event forwarded to the mediation layer as the ad being shown.
     */
    public void onRewardAdPlayStart(String s) {
        SdkLogger.logDebug(this, "onRewardAdPlayStart");

        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public void onRewardAdPlayEnd(String s) {
        SdkLogger.logDebug(this, "onRewardAdPlayEnd");

    }

    public void onRewardAdPlayError(WindAdError windAdError, String s) {
        if (interactionListener != null && windAdError != null) {
            interactionListener.onAdError(windAdError.getErrorCode(), windAdError.getMessage());
        }
    }

    /**
     * When the SDK supplies no reward info, an empty RewardInfoV2 is still sent, so each SDK
     * reward callback yields one onAdRewardVerify whenever a listener is set.
     */
    public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
        SdkLogger.logDebug(this, "onRewardAdRewarded");

        if (interactionListener != null) {
            RewardInfoV2 rewardItem = new RewardInfoV2();
            if (windRewardInfo != null) {
                rewardItem.setValid(windRewardInfo.isReward());
                rewardItem.setExtraInfo(windRewardInfo.toString());
            }
            interactionListener.onAdRewardVerify(rewardItem);
        }
    }

    /**
     * Preload results are only logged; load success is reported through onRewardAdLoadSuccess.
     */
    public void onRewardAdPreLoadSuccess(String s) {
        SdkLogger.logDebug(this, "onRewardAdPreLoadSuccess");
    }

    public void onRewardAdPreLoadFail(String s) {
    }
}
