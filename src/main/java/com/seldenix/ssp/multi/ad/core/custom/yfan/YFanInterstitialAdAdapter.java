/*
 * Adapts an interstitial ad from the YFan SDK to the host's InterstitialAdBase contract. loadAd
 * builds a YFAdInterstitialAds whose listener forwards load results to loadListener, and exposure,
 * click, close and render failure to interactionListener. Both listener fields are read only when
 * a callback fires, so each must be set before the matching callback arrives to receive it. The
 * interstitialAd field is shared by show, isReady, getEcpm and destroy, and each of them treats
 * null as no loaded ad. The expected order is load, wait for success, show, then destroy.
 */
package com.seldenix.ssp.multi.ad.core.custom.yfan;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.yfanads.android.core.inter.YFAdInterstitialAds;
import com.yfanads.android.core.inter.YFInterstitialListener;
import com.yfanads.android.model.YFAdError;

import java.util.HashMap;

import ad.adapter2.InterstitialAdBase;

import partner.AdPartner;

@SDKKeepV2
public class YFanInterstitialAdAdapter extends InterstitialAdBase {


    /**
     * Receives load success or failure; while it is null, load results are dropped.
     */
    public InterstitialAdBase.InterstitialLoadListener loadListener;
    public SAInterstitialAdMV2.InteractionListener interactionListener;

    /**
     * Created by each loadAd call and cleared by destroy; null means no load has started or the ad
     * was destroyed.
     */
    public YFAdInterstitialAds interstitialAd;

    @Override
    public AdPartner getPartner() {
        return AdPartner.Y_FAN;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 adScene) {
        // A new SDK ad object is made on every call; its anonymous listener keeps no state and
        // forwards to this adapter's listener fields.
        interstitialAd = new YFAdInterstitialAds(context, new YFInterstitialListener() {
            @Override
            public void onAdSuccess() {
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }

            @Override
            public void onAdFailed(YFAdError error) {
                if (loadListener != null) {
                    // The SDK gives its error code as a string, which is parsed to an int for the
                    // host's failure callback.
                    loadListener.onLoadFail(Integer.parseInt(error.code), error.msg);
                }
            }

            @Override
            public void onAdExposure() {
                if (interactionListener != null) {
                    // Exposure is the point the host counts as the ad being shown.
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdClosed() {
                if (interactionListener != null) {
                    // Closing the interstitial is reported to the host as a dismiss.
                    interactionListener.onAdDismiss();
                }
            }

            @Override
            public void onAdRenderFailed() {
                if(interactionListener!=null){
                    // Render failures after a successful load go to the interaction listener, not
                    // the load listener, with code -1.
                    interactionListener.onAdError(-1, "YFan Interstitial ad Render Failed");
                }
            }

        });
        // loadOnly fetches the ad for this adapter's configured partner position id; display is a
        // separate step in showInterstitialAdInActivity.
        interstitialAd.loadOnly(getAdnInfo().getPartnerPosId());
    }

    @Override
    public void setLoadListener(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void showInterstitialAdInActivity(Activity activity) {
        // Showing before loadAd or after destroy reports an error to the interaction listener
        // instead of showing.
        if (interstitialAd != null) {
            interstitialAd.showAds(activity);
        }else{
            if(interactionListener!=null){
                interactionListener.onAdError(8454,"渲染失败。");
            }
        }
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public String getEcpm() {
        // The eCPM becomes a string by concatenation; an empty string means no ad object exists.
        return interstitialAd != null ? interstitialAd.getEcpm() + "" : "";
    }

    @Override
    public boolean isReady() {
        // Ready only when an ad object exists and the SDK also reports it ready.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // The reference is cleared so later calls to isReady, getEcpm and show see no ad.
            interstitialAd = null;
        }
    }

    @Override
    public void notifyBiddingLose(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, LoseReasonEnumV2 reason, HashMap<String, Object> ext) {

    }

    @Override
    public void notifyBiddingWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, HashMap<String, Object> ext) {

    }
}
