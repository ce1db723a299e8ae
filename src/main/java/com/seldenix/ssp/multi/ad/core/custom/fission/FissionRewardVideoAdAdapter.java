/*
 * Wraps one Fission reward video ad for the host's reward-ad flow. loadAd requests a single ad;
 * onLoad stores the first one, but success is only reported when the SDK signals that the material
 * is cached. A load error, an empty list or a failed cache each end in onLoadFail.
 * showRewardAdInActivity installs a listener that translates the SDK's callbacks for the host
 * listener, then shows the ad, or reports an error when nothing is loaded.
 */
package com.seldenix.ssp.multi.ad.core.custom.fission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SARewardAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionRewardVideo;

import java.util.HashMap;
import java.util.List;

import ad.adapter2.RewardAdBase;

import app.core.util.SdkLogger;
import partner.AdPartner;

@SDKKeepV2
public class FissionRewardVideoAdAdapter extends RewardAdBase {

    /**
     * Receives exactly one of success (after caching) or failure per load, depending on which SDK
     * callback fires.
     */
    public RewardLoadListener loadListener;
    /**
     * Read when each SDK callback fires, so it can be replaced any time before then.
     */
    public SARewardAdMV2.InteractionListener interactionListener;
    /**
     * Set as soon as the list arrives, before the material is cached, so isReady can be true
     * before onLoadSuccess and even after a cache failure.
     */
    public IFissionRewardVideo rewardVideoAd;

    /**
     * Empty string when no adn info is attached.
     */
    public String getRequestId() {
        return getAdnInfo() != null ? getAdnInfo().getRequestId() : "";
    }

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    @Override
    public String getEcpm() {
        if (rewardVideoAd != null) {
            return String.valueOf(rewardVideoAd.getECpm());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FISSION;
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // Requests one ad of slot type 5 for the partner position id; the context is used as
        // given, with no fallback, and getAdnInfo must be non-null.
        FissionSlot.Builder builder = new FissionSlot.Builder()
                .setContext(context)
                .setRequestId(getRequestId())
                .setSlotType(5)
                .setSlotId(getAdnInfo().getPartnerPosId())
                .addRequestParam("","")
                .setCount(1);
        FissionSdk.getLoadManager().loadRewardVideo(builder.build(), new IFissionLoadManager.RewardVideoLoadListener() {

            @Override
            public void onError(int code, String msg) {
                SdkLogger.logDebugObject("FissionRewardVideoAdAdapter", "onError code:" + code + " msg:" + msg);
                if (loadListener != null) {
                    loadListener.onLoadFail(code, msg);
                }
            }

            // success is reported once the material is cached
            @Override
            public void onLoad(List<IFissionRewardVideo> list) {
                // Unlike the native adapter, the ad is stored whether or not a listener is set.
                if (list != null && !list.isEmpty()) {
                    SdkLogger.logDebugObject("FissionRewardVideoAdAdapter", "onLoad list size:" + list.size());
                    rewardVideoAd = list.get(0);
                } else {
                    if (loadListener != null) {
                        // A null or empty list is reported as failure code -1.
                        loadListener.onLoadFail(-1, "Fission Reward ad list is null");
                    }
                }

            }

            @Override
            public void onMaterialCacheFailed(int code, String msg) {
                // A cache failure is reported as a load failure even though an ad may already be
                // stored.
                SdkLogger.logDebugObject("FissionRewardVideoAdAdapter", "onMaterialCacheFailed code:" + code + " msg:" + msg);
                if (loadListener != null) {
                    loadListener.onLoadFail(code, msg);
                }
            }

            @Override
            public void onMaterialCached() {
                // This is the only path to onLoadSuccess.
                SdkLogger.logDebugObject("FissionRewardVideoAdAdapter", "onMaterialCached");
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }
        });

    }

    @Override
    public void notifyBiddingLose(float lossEcpm, CurrencyEnumV2 currency, AdnTypeEnumV2 topAdnType, LoseReasonEnumV2 reason, HashMap<String, Object> extVals) {
    }

    @Override
    public void notifyBiddingWin(float winnerEcpm, CurrencyEnumV2 currency, AdnTypeEnumV2 secondAdnType, HashMap<String, Object> extVals) {
    }

    @Override
    public void setLoadListener(RewardLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setRewardAdInteractionListener(SARewardAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void showRewardAdInActivity(Activity activity) {
        if (rewardVideoAd != null) {
            // The interaction listener is set again on every show call, just before showing.
            rewardVideoAd.setRewardInteractionListener(new IFissionRewardVideo.RewardVideoInteractionListener() {
                @Override
                public void onClick(View view) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    if (interactionListener != null) {
                        interactionListener.onAdClose();
                    }
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, Bundle extInfo) {
                    if (interactionListener != null) {
                        // The amount is passed on as text (10 becomes "10"), validity comes
                        // straight from the SDK, and extras become Bundle.toString or an empty
                        // string.
                        RewardInfoV2 rewardInfoV2 = new RewardInfoV2();
                        rewardInfoV2.setRewardAmount("" + rewardAmount);
                        rewardInfoV2.setValid(rewardVerify);
                        rewardInfoV2.setExtraInfo(extInfo != null ? extInfo.toString() : "");
                        interactionListener.onAdRewardVerify(rewardInfoV2);
                    }
                }

                @Override
                public void onShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }

                @Override
                public void onShowFailed(int code, String msg) {
                    if (interactionListener != null) {
                        interactionListener.onAdError(code, msg);
                    }
                }

                // Video completion and video errors are ignored; the host hears of problems only
                // through onShowFailed.
                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }
            });
            // An empty extra-info map is attached before showing.
            HashMap extraInfo = new HashMap<>();
            rewardVideoAd.addExtraInfo(extraInfo);
            rewardVideoAd.showReward(activity);
        } else {
            // Showing before a load ends in onAdError with code 8454 and a fixed message.
            if (interactionListener != null) {
                interactionListener.onAdError(8454, "\u6e32\u67d3\u5931\u8d25\u3002");
            }
        }
    }
}
