/*
 * Adapts a splash ad from the YFan SDK to the host's SplashAdAdapter contract. loadAd builds a
 * YFAdSplashAds, applies any nonzero size given by the scene and starts the load; its listener
 * logs some events and forwards load results to loadListener, and exposure, click, close and
 * render failure to interactionListener. The splashAd field is shared by show, isReady, getEcpm
 * and destroy, and a null field means nothing is loaded. Showing needs an Activity as host context
 * and a container view to draw into.
 */
package com.seldenix.ssp.multi.ad.core.custom.yfan;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.yfanads.android.core.splash.YFAdSplashAds;
import com.yfanads.android.core.splash.YFSplashListener;
import com.yfanads.android.model.YFAdError;

import java.util.HashMap;

import ad.adapter2.SplashAdAdapter;

import app.core.util.SdkLogger;

import partner.AdPartner;

@SDKKeepV2
public class YFanSplashAdapter extends SplashAdAdapter {

    /**
     * Receives load success or failure; while it is null, load results are dropped.
     */
    public LoadListener loadListener;
    /**
     * Receives show, click, close and show-failure events; it must be set before showing to see
     * them.
     */
    public SASplashAdMV2.InteractionListener interactionListener;

    /**
     * Created by each loadAd call and cleared by destroy.
     */
    public YFAdSplashAds splashAd;

    @Override
    public AdPartner getPartner() {
        return AdPartner.Y_FAN;
    }

    @Override
    public void loadAd(SASceneMV2 adScene, Context context) {
        // A new SDK ad object is made on every call; the listener forwards to this adapter's
        // listener fields.
        splashAd = new YFAdSplashAds(context, new YFSplashListener() {
            @Override
            public void onAdSuccess() {
                SdkLogger.logDebug(this,"YFanSplash Ad onAdSuccess");
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onAdFailed(YFAdError error) {
                // The full error is logged before its string code is parsed to an int for the
                // host.
                SdkLogger.logDebug(this,"YFanSplash Ad error:"+error.toString());
                if (loadListener != null) {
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
                SdkLogger.logDebug(this,"YFanSplash Ad onAdClicked:");
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdClosed() {
                if (interactionListener != null) {
                    // The SDK's close callback is reported to the host as onAdTimeOver.
                    interactionListener.onAdTimeOver();
                }
            }

            @Override
            public void onAdRenderFailed() {
                if (interactionListener != null) {
                    // Render failure is reported as a show failure with code -1, unlike the 8454
                    // used when showSplashAdInContainer cannot show.
                    interactionListener.onShowFailure(-1, "YFan Splash ad Render Failed");
                }
            }

        });
        // A zero width or height is left out so the SDK keeps its own default; with width 1080 and
        // height 0, only the width is set.
        if (adScene.getExpressViewWidth() != 0) {
            splashAd.setWidth(adScene.getExpressViewWidth());
        }
        if (adScene.getExpressViewHeight() != 0) {
            splashAd.setHeight(adScene.getExpressViewHeight());
        }
        // The size must be set before this call, since loadOnly starts the request for the
        // configured partner position id.
        splashAd.loadOnly(getAdnInfo().getPartnerPosId());
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void showSplashAdInContainer(ViewGroup container, Context hostContext) {
        // hostContext must be an Activity; any other context, or a null ad, leads to a show
        // failure instead.
        if (splashAd != null && hostContext instanceof Activity) {
            splashAd.showAds((Activity) hostContext, container);
        }else{
            if (interactionListener != null) {
                interactionListener.onShowFailure(8454,"渲染失败。");
            }
        }
    }

    @Override
    public String getEcpm() {
        // The eCPM becomes a string by concatenation; an empty string means no ad object exists.
        return splashAd != null ? splashAd.getEcpm() + "" : "";
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad object exists and the SDK also reports it ready.
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            // The reference is cleared so later show, isReady and getEcpm calls see no ad.
            splashAd = null;
        }
    }

    @Override
    public void notifyBiddingLose(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, LoseReasonEnumV2 reason, HashMap<String, Object> ext) {

    }

    @Override
    public void notifyBiddingWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, HashMap<String, Object> ext) {

    }
}
