/*
 * Wraps the FL SDK's YdInterstitial as an InterstitialAdBase so the mediation layer can load,
 * check, show and destroy a full-screen ad. loadAd builds the SDK object from the partner position
 * id and the scene size. One anonymous SDK listener then sends load results to the load listener,
 * and display, click, close and error events to the interaction listener. The interstitial field
 * and the adReady flag are shared between those callbacks and the adapter methods. After destroy
 * clears the SDK object, readiness checks return false and eCPM is an empty string.
 */
package com.seldenix.ssp.multi.ad.core.custom.funlink;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdInterstitial;

import java.util.HashMap;

import ad.adapter2.InterstitialAdBase;

import app.core.util.SdkLogger;

import partner.AdPartner;

@SDKKeepV2
public class FunLinkInterstitialAdAdapter extends InterstitialAdBase {

    public YdInterstitial interstitial;
    /**
     * Only onAdReady sets this, and nothing here clears it. The failure callback uses it to decide
     * whether an error arrived during loading or after the ad became ready.
     */
    public boolean adReady = false;
    public InterstitialLoadListener loadListener;
    public SAInterstitialAdMV2.InteractionListener interactionListener;
    @Override
    public void destroy() {
        // Nulling the field after destroy makes isReady, getEcpm and showInterstitialAdInActivity
        // behave as if no ad was ever loaded.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public String getEcpm() {
        // Gives the SDK eCPM through String.valueOf, or an empty string when no SDK object exists.
        if (interstitial != null) {
            return String.valueOf(interstitial.getEcpm());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.FL;
    }

    @Override
    public boolean isReady() {
        if (interstitial != null) {
            return interstitial.isReady();
        }
        return false;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // Loading needs an Activity; any other Context fails at once with code 4359, and no SDK
        // object is built.
        if(!(context instanceof Activity)) {
            if(loadListener != null){
                loadListener.onLoadFail(4359, "Context not Activity");
            }
            return;
        }

        // The listener is attached on the builder, so it is already in place when
        // requestInterstitial starts the request.
        YdInterstitial.Builder builder = new YdInterstitial.Builder(context)
                .setKey(getAdnInfo().getPartnerPosId())
                .setWidth(scene.getExpressViewWidth())
                .setHeight(scene.getExpressViewHeight())
                .setInterstitialListener(new AdViewInterstitialListener() {

                    @Override
                    public void onAdReady() {
                        SdkLogger.logDebug(this, "onAdReady");
                        adReady = true;
                        if (loadListener != null) {
                            loadListener.onLoadSuccess();
                        }
                    }

                    @Override
                    public void onAdDisplay() {
                        SdkLogger.logDebug(this, "onAdDisplay");
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        SdkLogger.logDebug(this, "onAdClosed");
                        if (interactionListener != null) {
                            interactionListener.onAdDismiss();
                        }
                    }

                    @Override
                    public void onAdClick(String s) {
                        SdkLogger.logDebug(this, "onAdClick:" + s);
                        if (interactionListener != null) {
                            interactionListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        SdkLogger.logDebug(this, "onAdFailed :" + error.toString());
                        // Before the ad is ready the failure belongs to loading
                        if ((interstitial == null || !adReady)) {
                            if (loadListener != null) {
                                loadListener.onLoadFail(error.getCode(), error.getMsg());
                            }
                        }

                        // A failure while the SDK object still reports ready goes to the
                        // interaction listener. If adReady is false but the object reports ready,
                        // both listeners are told.
                        if (interstitial != null && isReady()) {
                            if (interactionListener != null) {
                                interactionListener.onAdError(error.getCode(), error.getMsg());
                            }
                        }
                    }
                });

        // The request is sent only if build returns an object; otherwise no callback reaches
        // either listener.
        interstitial = builder.build();
        if(interstitial != null) {
            interstitial.requestInterstitial();
        }
    }

    @Override
    public void notifyBiddingLose(float winnerPrice, CurrencyEnumV2 winnerCurrency, AdnTypeEnumV2 winnerAdn, LoseReasonEnumV2 loseReason, HashMap<String, Object> args) {
        // 竞价失败回传方法
    }

    @Override
    public void notifyBiddingWin(float ecpm, CurrencyEnumV2 currency, AdnTypeEnumV2 winnerAdn, HashMap<String, Object> args) {
        // 竞价胜利回传方法
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdMV2.InteractionListener interactionListener) {
        // Callbacks read this field when each event fires, so a listener set after loadAd still
        // receives later events.
        this.interactionListener = interactionListener;
    }

    @Override
    public void setLoadListener(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void showInterstitialAdInActivity(Activity activity) {
        // Showing a missing or not-ready ad does not throw; it reports error 8454 to the
        // interaction listener.
        if(interstitial != null && isReady()) {
            interstitial.show(activity);
        } else {
            if (interactionListener != null) {
                interactionListener.onAdError(8454, "渲染失败。");
            }

        }
    }
}
