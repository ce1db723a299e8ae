/*
 * Adapts a Sigmob interstitial ad to the SDK's interstitial adapter contract. loadAd first
 * requires the WindAds SDK to be initialized, then builds a request from the partner position id
 * and the scene's user id, creates a WindNewInterstitialAd with this object as listener and starts
 * loading. Sigmob callbacks are mapped in two groups: load success and error go to the load
 * listener, while show, show error, click and close go to the interaction listener. isReady and
 * getEcpm delegate to the Sigmob ad object, and destroy releases it and clears the field.
 */
package com.seldenix.ssp.multi.ad.core.custom.sigmob;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.util.HashMap;

import ad.adapter2.InterstitialAdBase;

import partner.AdPartner;

@SDKKeepV2
public class SigmobInterstitialAdAdapter extends InterstitialAdBase implements WindNewInterstitialAdListener {

    /**
     * Created in loadAd once the init check passes; being non-null does not mean loaded, which is
     * why isReady asks the Sigmob object.
     */
    public WindNewInterstitialAd interstitialAd;
    public InterstitialLoadListener loadListener;
    public SAInterstitialAdMV2.InteractionListener interactionListener;

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public String getEcpm() {
        String ecpm = "";
        if (interstitialAd != null) {
            // The eCPM string comes straight from Sigmob; an empty string means no ad object
            // exists.
            ecpm = interstitialAd.getEcpm();
        }
        return ecpm;
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.SIG_MOB;
    }

    @Override
    public boolean isReady() {
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }
        return false;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 noticeResponse) {
        // When the Sigmob SDK is not initialized, the load fails at once with code 4353 and no ad
        // object is created, so isReady stays false.
        if (!WindAds.sharedAds().isInit()) {
            if (loadListener != null) {
                loadListener.onLoadFail(4353, "\u8bf7\u6c42\u5931\u8d25\uff0cPartner\u5f02\u5e38\u3002");
            }
            return;
        }
        // The request is keyed by the partner position id from the adn info plus the scene's user
        // id.
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(this.getAdnInfo().getPartnerPosId(), noticeResponse.getUserId(), null);
        interstitialAd = new WindNewInterstitialAd(request);
        interstitialAd.setWindNewInterstitialAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void notifyBiddingWin(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 secAdm, HashMap<String, Object> extras) {

    }

    @Override
    public void notifyBiddingLose(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 secAdm, LoseReasonEnumV2 lossReason, HashMap<String, Object> extras) {

    }

    @Override
    public void setLoadListener(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void showInterstitialAdInActivity(Activity activity) {
        try {
            if (interstitialAd != null) {
                // The activity argument is not passed on; show is called with null.
                interstitialAd.show(null);
            } else {
                if (interactionListener != null) {
                    // Without an ad object the listener gets error 8454, while exceptions thrown
                    // by show are only printed and never reach the listener.
                    interactionListener.onAdError(8454, "\u6e32\u67d3\u5931\u8d25\u3002");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onInterstitialAdPreLoadSuccess(String s) {

    }

    public void onInterstitialAdPreLoadFail(String s) {

    }

    public void onInterstitialAdLoadSuccess(String s) {
        if (loadListener != null) {
            loadListener.onLoadSuccess();
        }
    }

    public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
        // A null error object suppresses the failure callback, so the load listener then hears
        // nothing.
        if (loadListener != null && windAdError != null) {
            loadListener.onLoadFail(windAdError.getErrorCode(), windAdError.getMessage());
        }
    }

    public void onInterstitialAdShow(String s) {
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public void onInterstitialAdShowError(WindAdError windAdError, String s) {
        if (interactionListener != null && windAdError != null) {
            interactionListener.onAdError(windAdError.getErrorCode(), windAdError.getMessage());
        }
    }

    public void onInterstitialAdClicked(String s) {
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public void onInterstitialAdClosed(String s) {
        if (interactionListener != null) {
            // Sigmob's close is reported as a dismiss.
            interactionListener.onAdDismiss();
        }
    }
}
