/*
 * Bridges the FunLink splash SDK (YdSpread) to the shared SplashAdAdapter contract. loadAd builds
 * and starts a YdSpread request with two anonymous listeners. A successful load stores the
 * SpreadAd and notifies loadListener, while display, click, close and post-load failures go to
 * interactionListener. Listeners are read only when a callback fires, so each must be set before
 * its event. showSplashAdInContainer, isReady and getEcpm depend on spreadAd, so they only take
 * effect after onADLoaded delivers a non-null ad, and destroy clears that state.
 */
package com.seldenix.ssp.multi.ad.core.custom.funlink;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdSpread;

import java.util.HashMap;

import ad.adapter2.SplashAdAdapter;

import partner.AdPartner;

import app.core.util.DisplayUtils;
import app.core.util.SdkLogger;

@SDKKeepV2
public class FunLinkSplashAdapter extends SplashAdAdapter {
    public SASplashAdMV2.InteractionListener interactionListener;//广告交互监听
    public YdSpread spread;

    public SpreadLoadListener.SpreadAd spreadAd;

    public LoadListener loadListener;

    @Override
    public void destroy() {
        // spread is assigned before requestSpread runs, so destroy can release a request still
        // loading; clearing both fields makes isReady false and getEcpm empty afterwards.
        if (spread != null) {
            spread.destroy();
            spread = null;
        }
        if (spreadAd != null) {
            spreadAd = null;
        }
    }

    @Override
    public String getEcpm() {
        // Empty string, not zero, when no ad has loaded yet.
        if (spreadAd != null) {
            return String.valueOf(spreadAd.getEcpm());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FL;
    }

    @Override
    public boolean isReady() {
        if (spreadAd != null) {
            return spreadAd.isAdReady();
        }
        return false;
    }

    @Override
    public void loadAd(SASceneMV2 scene, Context context) {

        // The splash request needs an Activity; any other Context fails the load at once, with the
        // same code as a null ad, and no request is made.
        if (!(context instanceof Activity)) {
            if (loadListener != null) {
                loadListener.onLoadFail(4359, "Context not Activity");
            }
            return;
        }
        // Ratio of requested height to screen height, e.g. 640 dp on an 800 dp screen gives 0.8; a
        // height of 0 or less keeps 1, meaning full screen.
        float ratio = 1;
        try {
            if (scene.getExpressViewHeight() > 0)
                ratio = (float) scene.getExpressViewHeight() / DisplayUtils.getScreenHeightDp(context);
        } catch (Exception e) {
            // keep the full-screen ratio
        }

        // Out-of-range ratios fall back to 1: a zero screen height gives Infinity from the float
        // division, and a request taller than the screen gives more than 1.
        YdSpread.Builder builder = new YdSpread.Builder(context)
                .setKey(getAdnInfo().getPartnerPosId())
                .setScreenPercentage(ratio > 0 && ratio <= 1 ? ratio : 1)
                .setTimeOut(scene.getLoadTimeout());
        (spread = builder.setSpreadLoadListener(new SpreadLoadListener() {
            @Override
            public void onADLoaded(SpreadAd spreadAd) {
                SdkLogger.logDebug(this, "onADLoaded");
                // The parameter shadows the field, which is why the store below names
                // FunLinkSplashAdapter.this explicitly.
                if (spreadAd == null) {
                    if (loadListener != null) loadListener.onLoadFail(4359, "ad is null");
                } else {
                    FunLinkSplashAdapter.this.spreadAd = spreadAd;
                    if (loadListener != null) loadListener.onLoadSuccess();
                }
            }
        }).setSpreadListener(new AdViewSpreadListener() {
            @Override
            public void onAdFailed(YdError error) {
                SdkLogger.logDebug(this, "onAdFailed :" + error.toString());
                // Whether an ad has been stored decides what a failure means: before it the load
                // failed, after it the display failed. If the matching listener is unset, the
                // error is only logged.
                if (spreadAd == null && loadListener != null)
                    loadListener.onLoadFail(error.getCode(), error.getMsg());
                else if (spreadAd != null && interactionListener != null) {
                    interactionListener.onShowFailure(error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onAdDisplay() {
                SdkLogger.logDebug(this, "onAdDisplay");
                if (interactionListener != null) interactionListener.onAdShow();
            }

            @Override
            public void onAdClick(String url) {
                SdkLogger.logDebug(this, "onAdClick:" + url);
                if (interactionListener != null) interactionListener.onAdClick();
            }

            @Override
            public void onAdClose() {
                SdkLogger.logDebug(this, "onAdClose");
                // Closing is reported to the listener as the splash time running out.
                if (interactionListener != null) interactionListener.onAdTimeOver();
            }
        }).build()).requestSpread();
    }


    @Override
    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void showSplashAdInContainer(ViewGroup viewGroup, Context context) {
        // Without a loaded ad the call does nothing, and no failure is reported.
        if (spreadAd != null) {
            this.spreadAd.show(viewGroup);
        }
    }

    @Override
    public void notifyBiddingLose(float bidPrice, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 adnType, LoseReasonEnumV2 lossAdnTypeEnum, HashMap<String, Object> extInfo) {

    }

    @Override
    public void notifyBiddingWin(float bidPrice, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 adnType, HashMap<String, Object> extInfo) {

    }


}
