/*
 * Adapts a native express feed ad from the SAAllianceAd SDK to the ExpressFeedAdAdapter contract.
 * loadAd requests a single ad at the scene's size and keeps the first entry of the returned list.
 * isReady, render, the listener setter, getEcpm and destroy all act on that stored ad. The
 * rendered View is stored only by the interaction listener's onRenderSuccess, so a listener must
 * be attached before getAdView can return anything. Bidding outcomes are forwarded through a
 * BiddingHelper created on first use around the allianceAd handle.
 */
package com.seldenix.ssp.multi.ad.core.custom.youtui;

import android.content.Context;
import android.view.View;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAExpressFeedAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;
import java.util.List;

import ad.adapter2.ExpressFeedAdAdapter;

import bidding.BiddingHelper;

import partner.AdPartner;

import app.core.util.SdkLogger;

@SDKKeepV2
public class YouTuiNativeExpressAdAdapter extends ExpressFeedAdAdapter {

    /**
     * Handle from the latest loadAd call. It issues the request and is handed to BiddingHelper,
     * and nothing in this class clears it.
     */
    public SAAllianceAd allianceAd;
    /**
     * First ad of the loaded list. Null until a non-empty list arrives.
     */
    public SAExpressFeedAd expressFeedAd;
    public BiddingHelper biddingHelper;
    public LoadListener loadListener;
    /**
     * Set only in onRenderSuccess and returned by getAdView.
     */
    public View adView;

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 sceneV2) {
        // No listener means no request, since the result could not be reported.
        if (loadListener == null) {
            return;
        }
        // The scene width and height are used unchanged as both the image and the express-view
        // acceptance size.
        SAAllianceAdParams sAAllianceAdParams = new SAAllianceAdParams();
        sAAllianceAdParams.setImageAcceptedWidth(sceneV2.getExpressViewWidth());
        sAAllianceAdParams.setImageAcceptedHeight(sceneV2.getExpressViewHeight());
        sAAllianceAdParams.setExpressViewAcceptedWidth(sceneV2.getExpressViewWidth());
        sAAllianceAdParams.setExpressViewAcceptedHeight(sceneV2.getExpressViewHeight());
        sAAllianceAdParams.setAdCount(1);
        sAAllianceAdParams.setPosId(sceneV2.getPosId());
        sAAllianceAdParams.setMute(sceneV2.isVideoMuted());
        sAAllianceAdParams.setEnableShake(sceneV2.isEnableShake());
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(null);
        allianceAd.loadSAExpressFeedAd(sAAllianceAdParams, null, new SAExpressFeedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // SDK load errors are logged under the MYTDemo tag and passed to the listener with
                // their original code and message.
                SdkLogger.logDebugObject("MYTDemo", "YouTui Feed onLoad onError: code:" + code + " msg:" + message);
                loadListener.onLoadFail(code, message);
            }

            @Override
            public void onExpressFeedAdLoad(List<SAExpressFeedAd> adList) {
                // A null or empty list becomes failure code -1. Otherwise only index 0 is kept, so
                // a list of 3 keeps the first ad and ignores the other two.
                if (adList == null || adList.isEmpty()) {
                    loadListener.onLoadFail(-1, "YouTui Native ad list is null");
                    return;
                }
                SdkLogger.logDebugObject("MYTDemo", "YouTui Feed onLoad list size:" + adList.size());
                expressFeedAd = adList.get(0);
                loadListener.onLoadSuccess();
            }

            @Override
            public void onResourceLoad() {
            }
        });
    }

    @Override
    public boolean isReady() {
        return expressFeedAd != null;
    }

    @Override
    public void render() {
        // Calling before a load does nothing. The outcome arrives through onRenderSuccess or
        // onRenderFail on the interaction listener.
        if (expressFeedAd != null) {
            expressFeedAd.render();
        }
    }

    @Override
    public void setInteractionListener(SAExpressFeedAdMV2.InteractionListener interactionListener) {
        if (interactionListener == null) {
            return;
        }
        // Requires a loaded ad. Before that, the listener is dropped without notice and render
        // results cannot reach the caller.
        if (expressFeedAd == null) {
            return;
        }
        expressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
            @Override
            public void onAdShow() {
                SdkLogger.logDebugObject("MYTDemo", "YouTui Feed :onAdShow");
                interactionListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                SdkLogger.logDebugObject("MYTDemo", "YouTui Feed :onAdClick");
                interactionListener.onAdClick();
            }

            @Override
            public void onAdClose() {
                SdkLogger.logDebugObject("MYTDemo", "YouTui Feed :onAdClose");
                interactionListener.onAdClose();
            }

            @Override
            public void onRenderSuccess(View view) {
                SdkLogger.logDebugObject("MYTDemo", "YouTui Feed :onRenderSuccess");
                // The view is saved before notifying so that getAdView already returns it inside
                // onAdRenderSuccess.
                adView = view;
                interactionListener.onAdRenderSuccess();
            }

            @Override
            public void onRenderFail(int code, String message) {
                SdkLogger.logDebugObject("MYTDemo", "YouTui Feed :onRenderFail code:" + code + " s" + message);
                interactionListener.onAdRenderFailure(code, message);
            }
        });
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void destroy() {
        // Only the feed ad is released. allianceAd keeps its value, so bidding calls made
        // afterwards still receive it.
        if (expressFeedAd != null) {
            expressFeedAd.destroy();
        }
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT;
    }

    @Override
    public String getEcpm() {
        if (expressFeedAd != null) {
            // The SDK returns the eCPM here already as a String, so it is passed through as is.
            // Before a load the result is an empty string.
            return expressFeedAd.getECPM();
        }
        return "";
    }

    @Override
    public void notifyBiddingWin(float winECpm, CurrencyEnumV2 currencyName, AdnTypeEnumV2 winADNName, HashMap<String, Object> additional) {
        // Created once and shared with notifyBiddingLose, bound to the allianceAd current at first
        // use.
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
