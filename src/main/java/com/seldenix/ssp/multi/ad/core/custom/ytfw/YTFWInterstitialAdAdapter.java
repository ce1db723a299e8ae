/*
 * Adapts an interstitial ad from the ad SDK to the InterstitialAdBase contract. loadAd requests an
 * interaction ad for the slot id from getAdnInfo, stores the delivered ad in interactionAd and
 * reports the outcome to loadListener. isReady, getEcpm, showInterstitialAdInActivity and destroy
 * all read that stored ad, so until a load succeeds they return false or an empty string, or
 * report an error. setLoadListener must come before the load result arrives.
 * setInterstitialAdInteractionListener must come after a successful load, because it attaches
 * forwarding callbacks only when an ad is already stored.
 */
package com.seldenix.ssp.multi.ad.core.custom.ytfw;

import android.app.Activity;
import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgInteractionAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.api.nv2.SAInterstitialAdMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import ad.adapter2.InterstitialAdBase;

import partner.AdPartner;

@SDKKeepV2
public class YTFWInterstitialAdAdapter extends InterstitialAdBase {

    /**
     * Receives click, show, dismiss and render-error events, and also the error that
     * showInterstitialAdInActivity reports when it cannot show anything.
     */
    public SAInterstitialAdMV2.InteractionListener interactionListener;
    /**
     * Read when the SDK callback fires rather than when loadAd is called, so a listener set after
     * loadAd but before the callback still gets the result.
     */
    public InterstitialLoadListener loadListener;
    /**
     * Set only by the load callback and cleared by destroy; null means nothing is loaded or the ad
     * was destroyed.
     */
    public PtgInteractionAd interactionAd;

    @Override
    public void notifyBiddingWin(float win_price, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 lossAdnType, HashMap<String, Object> extFields) {

    }

    @Override
    public void notifyBiddingLose(float lose_price, CurrencyEnumV2 currencyEnum, AdnTypeEnumV2 winAdnType, LoseReasonEnumV2 lossReasonEnum, HashMap<String, Object> extFields) {

    }

    @Override
    public void destroy() {
        // Repeated calls, or a call before any load, do nothing; clearing the field makes isReady
        // false and getEcpm empty afterwards.
        if (interactionAd != null) {
            interactionAd.destroy();
            interactionAd = null;
        }
    }

    @Override
    public String getEcpm() {
        if (interactionAd != null) {
            // The SDK's eCPM converted with String.valueOf.
            return String.valueOf(interactionAd.getEcpm());
        }
        return "";
    }

    @Override
    public AdPartner getPartner() {
        return AdPartner.YT_FW;
    }

    @Override
    public boolean isReady() {
        if (interactionAd != null) {
            // Readiness is delegated to the SDK ad, so a loaded ad can still report that it is not
            // ready.
            return interactionAd.isReady();
        }
        return false;
    }

    @Override
    public void loadAd(Context context, SASceneMV2 scene) {
        // Only the partner position id goes into the slot; the scene argument is not read.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setPtgSlotId(getAdnInfo().getPartnerPosId());
        PtgAdSdk.get().loadInteractionExpressAd(context, builder.build(), new PtgAdNative.InteractionExpressAdListener() {
            @Override
            public void onError(AdError adError) {
                if (loadListener != null) {
                    if (adError != null) {
                        loadListener.onLoadFail(adError.getErrorCode(), adError.getMessage());
                    } else {
                        // A null error is still reported, as code -1 with a fixed message, so the
                        // caller always gets a failure callback.
                        loadListener.onLoadFail(-1, "无广告填充，请联系技术进行排查。");
                    }
                }
            }

            @Override
            public void onInteractionAdLoad(PtgInteractionAd ad) {
                // Stored before notifying, so a listener reacting to success can call isReady or
                // show at once.
                interactionAd = ad;
                if (loadListener != null) {
                    loadListener.onLoadSuccess();
                }
            }
        });
    }

    @Override
    public void setInterstitialAdInteractionListener(SAInterstitialAdMV2.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        // Before a load, the listener is saved but nothing is attached to the SDK, and the load
        // callback does not attach it later.
        if (interactionAd != null) {
            // The anonymous class captures the method argument, which shadows the field, so events
            // keep going to the listener passed in this call even if the field changes later.
            interactionAd.setAdInteractionListener(new PtgInteractionAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                }

                @Override
                public void onAdDismiss() {
                    if (interactionListener != null) {
                        interactionListener.onAdDismiss();
                    }
                }

                @Override
                public void onRenderError(AdError adError) {
                    // Render errors arriving with a null AdError are not forwarded.
                    if (interactionListener != null && adError != null) {
                        interactionListener.onAdError(adError.getErrorCode(), adError.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void setLoadListener(InterstitialLoadListener loadListener) {
        this.loadListener = loadListener;

    }

    @Override
    public void showInterstitialAdInActivity(Activity activity) {
        try {
            // Both an ad and an activity are needed; otherwise error code 8454 goes to
            // interactionListener instead of showing.
            if (interactionAd != null && activity != null) {
                interactionAd.showInteractionAd(activity);
            } else {
                if (interactionListener != null) {
                    interactionListener.onAdError(8454, "渲染失败。");
                }
            }
        } catch (Exception e) {
            // Exceptions thrown while showing are only printed; no listener callback follows.
            e.printStackTrace();
        }
    }
}
