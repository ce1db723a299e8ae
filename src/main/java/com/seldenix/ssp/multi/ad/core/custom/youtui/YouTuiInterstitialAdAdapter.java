/*
 * Adapts an interstitial ad from the SAAllianceAd SDK to the InterstitialAdBase contract. loadAd
 * builds request params straight from the scene size, with no screen clamping, and stores the
 * SAInterstitialAd the SDK returns; isReady reflects that field. The interaction listener setter
 * only stores the listener. It is wired to the SDK when showInterstitialAdInActivity runs, which
 * then asks allianceAd to display the ad. Bidding outcomes go through a BiddingHelper created on
 * first use around allianceAd.
 */
package com.seldenix.ssp.multi.ad.core.custom.youtui;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAd;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.InterstitialAdBase;

import bidding.BiddingHelper;

import partner.AdPartner;

@SDKKeepV2
public class YouTuiInterstitialAdAdapter extends InterstitialAdBase {

    public SAAllianceAd allianceAd;
    public SAInterstitialAd interstitialAd;
    /**
     * The SDK callbacks built in showInterstitialAdInActivity read this field on every event, so
     * they reach whichever listener it holds at that time.
     */
    public SAInterstitialAdMV2.InteractionListener interactionListener;
    public BiddingHelper biddingHelper;
    /**
     * Receives the load outcome. loadAd does nothing while it is null.
     */
    public InterstitialLoadListener loadListener;

    @Override
    public void setLoadListener(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 sceneV2) {
        if (loadListener == null) {
            return;
        }
        // The scene size is passed through unchanged as both the image and the express-view
        // acceptance size, and one ad is requested.
        SAAllianceAdParams sAAllianceAdParams = new SAAllianceAdParams();
        sAAllianceAdParams.setImageAcceptedWidth(sceneV2.getExpressViewWidth());
        sAAllianceAdParams.setImageAcceptedHeight(sceneV2.getExpressViewHeight());
        sAAllianceAdParams.setExpressViewAcceptedWidth(sceneV2.getExpressViewWidth());
        sAAllianceAdParams.setExpressViewAcceptedHeight(sceneV2.getExpressViewHeight());
        sAAllianceAdParams.setAdCount(1);
        sAAllianceAdParams.setPosId(sceneV2.getPosId());
        sAAllianceAdParams.setMute(sceneV2.isVideoMuted());
        sAAllianceAdParams.setEnableShake(sceneV2.isEnableShake());
        // Each load creates a fresh handle, replacing any earlier one.
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(null);
        allianceAd.loadSAInterstitialAd(sAAllianceAdParams, new SAInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                loadListener.onLoadFail(code, message);
            }

            @Override
            public void onInterstitialAdLoad(SAInterstitialAd sadInterstitialAd) {
                // A success callback without an ad is reported as failure code 8449 with a fixed
                // message.
                if (sadInterstitialAd == null) {
                    loadListener.onLoadFail(8449, "请求成功 无广告填充，请联系技术进行排查。");
                    return;
                }
                interstitialAd = sadInterstitialAd;
                loadListener.onLoadSuccess();
            }

            @Override
            public void onResourceLoad() {
            }
        });
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void showInterstitialAdInActivity(Activity activity) {
        // Showing before a successful load, or after destroy cleared allianceAd, reports error
        // 8454 with a fixed message to the listener if one is set, and shows nothing.
        if (interstitialAd == null || allianceAd == null) {
            if (interactionListener != null) {
                interactionListener.onAdError(8454, "渲染失败。");
            }
            return;
        }
        // Without a listener the ad is still shown, but no events are relayed.
        if (interactionListener != null) {
            interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
                @Override
                public void onAdShow() {
                    interactionListener.onAdShow();
                }

                @Override
                public void onAdError(int code, String message) {
                    interactionListener.onAdError(code, message);
                }

                @Override
                public void onAdClick() {
                    interactionListener.onAdClick();
                }

                @Override
                public void onAdDismiss() {
                    interactionListener.onAdDismiss();
                }

                @Override
                public void onSkippedVideo() {
                    interactionListener.onSkippedVideo();
                }
            });
        }
        // Display goes through the SDK handle rather than through interstitialAd itself, which is
        // why both must be non-null above.
        allianceAd.showInterstitial(activity);
    }

    @Override
    public void destroy() {
        // Clearing the handle sends any later show call down the 8454 path. The loaded ad is
        // destroyed separately.
        if (allianceAd != null) {
            allianceAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT;
    }

    @Override
    public String getEcpm() {
        // Converts the SDK eCPM to text. The result is an empty string before a successful load.
        if (interstitialAd != null) {
            return String.valueOf(interstitialAd.getECPM());
        }
        return "";
    }

    @Override
    public void notifyBiddingWin(float winECpm, CurrencyEnumV2 currencyName, AdnTypeEnumV2 winADNName, HashMap<String, Object> additional) {
        // The helper is created once and shared with notifyBiddingLose, wrapping the allianceAd
        // current at first use.
        if (biddingHelper == null) {
            biddingHelper = new BiddingHelper(allianceAd);
        }
        biddingHelper.notifyWin(winECpm, currencyName, winADNName, additional);
    }

    @Override
    public void notifyBiddingLose(float lossECpm, CurrencyEnumV2 currencyName, AdnTypeEnumV2 winADNName, LoseReasonEnumV2 loseReason, HashMap<String, Object> additional) {
        if (biddingHelper == null) {
            biddingHelper = new BiddingHelper(allianceAd);
        }
        biddingHelper.notifyLose(lossECpm, currencyName, winADNName, loseReason, additional);
    }
}
