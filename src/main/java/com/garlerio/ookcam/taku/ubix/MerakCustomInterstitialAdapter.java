/*
 * Connects the UBiX interstitial SDK to the AnyThink custom interstitial adapter, for waterfall
 * loads and client-side bidding. Both entry points call requestAd. requestAd initialises the SDK
 * with the app id from serverExtra, creates a new interstitial manager for the unit id and
 * registers a listener. That listener reports clicks, closes and exposures through
 * mImpressListener, and sends the load result to either mLoadListener or the bidding listener.
 * show, isAdReady, destory and the win and loss notices all act on the manager left by the latest
 * request and do nothing, or report false, before one exists.
 */
package com.garlerio.ookcam.taku.ubix;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXInitManger;
import com.ubix.ssp.open.interstitial.UBiXInterstitialAdListener;
import com.ubix.ssp.open.interstitial.UBiXInterstitialManager;
import com.ubix.ssp.open.manager.UBiXAdManager;

import java.util.Map;
import java.util.UUID;

import mediation.ubix.UBiXInitHelper;

public class MerakCustomInterstitialAdapter extends CustomInterstitialAdapter implements ATBiddingNotice {
    /**
     * Overwritten by each requestAd call, so only the most recent request's manager can be shown,
     * destroyed or notified.
     */
    private UBiXInterstitialManager interstitialManager;
    /**
     * Application context saved by requestAd; getNetworkSDKVersion checks it for null to tell
     * whether any request has run.
     */
    private Context context;
    private String appId = "";
    private String unitId = "";

    /**
     * The anonymous listener captures isBiddingRequest and biddingListener. When the flag is true,
     * results go to biddingListener; when it is false, they go to mLoadListener.
     */
    private void requestAd(Context activity, Map<String, Object> serverExtra, Map<String, Object> localExtra, boolean isBiddingRequest, ATBiddingListener biddingListener) {

        // With no context there is nothing to load with, and the error goes to mLoadListener even
        // when this call came from startBiddingRequest.
        if (activity == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("activity is null", "activity is null");
            }
            return;
        }
        this.context = activity.getApplicationContext();
        // Values are cast directly to String, so a non-String value throws ClassCastException and
        // an absent key stores null in place of "".
        appId = (String) serverExtra.get("app_id");
        unitId = (String) serverExtra.get("unit_id");

        UBiXInitHelper.getInstance(context).initSdk(appId);
        interstitialManager = UBiXAdManager.createInterstitialAd();
        UBiXInterstitialAdListener adListener = new UBiXInterstitialAdListener() {
            @Override
            public void onAdClicked() {
                // this inside the anonymous listener names the listener class, so the log tag is
                // of the form MerakCustomInterstitialAdapter$1.
                Log.i(this.getClass().getName(), "onAdClicked");

                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                Log.i(this.getClass().getName(), "onAdClosed");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onAdExposeFailed(AdError error) {
                // Logged only; no callback reaches the framework for a failed exposure.
                Log.i(this.getClass().getName(), "onAdExposeFailed" + error.getErrorMessage());
            }

            @Override
            public void onAdExposed() {
                Log.i(this.getClass().getName(), "onAdExposed");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdLoadFailed(AdError error) {
                Log.i(this.getClass().getName(), "onAdLoadFailed " + error.getErrorMessage());
                if (isBiddingRequest) {
                    if (biddingListener != null) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error.getErrorMessage()), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        // The numeric error code is turned into a string by concatenating it with
                        // "", so a code of 40001 is passed as "40001".
                        mLoadListener.onAdLoadError("" + error.getErrorCode(), error.getErrorMessage());
                    }
                }

            }

            @Override
            public void onAdLoadSucceed() {
                Log.i(this.getClass().getName(), "onAdLoadSuccess");
                if (isBiddingRequest) {

                    // The price is taken from the manager once loading succeeded and labelled
                    // RMB_CENT, matching getNoticePriceCurrency.
                    double price = interstitialManager.getPrice();
                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                    String mBidToken = UUID.randomUUID().toString();
                    if (biddingListener != null) {
                        // The outer instance is named explicitly because plain this would be the
                        // listener; no separate cache object is given, so null is passed.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, mBidToken, MerakCustomInterstitialAdapter.this, currency), null);
                    }

                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

            }
        };
        // The listener is registered together with the context and unit id before loadAd() is
        // called, so this request's callbacks are already in place when loading starts.
        interstitialManager.loadInterstitialAd(context, unitId, adListener);
        if (interstitialManager != null) {
            interstitialManager.loadAd();
        }
    }


    @Override
    public void destory() {
        if (interstitialManager != null) {
            interstitialManager.destroy();
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // Falls back to "unknown" before the first request, because only requestAd sets context.
        if (context != null) {
            return UBiXInitManger.getInstance(context).getSdkVersion();
        } else {
            return "unknown";
        }
    }

    @Override
    public String getNetworkName() {
        return "UBiX";
    }

    @Override
    public boolean isAdReady() {
        if (interstitialManager != null) {
            return interstitialManager.isValid();
        }
        return false;
    }

    @Override
    public void loadCustomNetworkAd(Context activity, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        requestAd(activity, serverExtra, localExtra, false, null);
    }

    @Override
    public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra) {
        Log.i(this.getClass().getName(), "notifyBidLoss " + lossCode + ";" + winPrice + ";" + extra);
        if (interstitialManager != null) {
            // buildLossInfo packs the loss code, winning price and extra map for lossNotice.
            interstitialManager.lossNotice(UBiXInitHelper.buildLossInfo(lossCode, winPrice, extra));
        }
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {
        Log.i(this.getClass().getName(), "notifyBidWin " + costPrice + ";" + secondPrice + ";" + extra);
        if (interstitialManager != null) {
            // Truncating to long drops the fraction, so 99.7 is sent as 99.
            interstitialManager.winNotice((long) secondPrice);
        }
    }

    @Override
    public void notifyBidDisplay(boolean isWinnerBidding, double displayPrice) {

    }

    @Override
    public boolean startBiddingRequest(Context activity, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {


        requestAd(activity, serverExtra, localExtra, true, biddingListener);

        // The true return only means a request was started; the bid result comes asynchronously
        // through biddingListener.
        return true;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void show(Activity activity) {
        // Before any request the manager is null and nothing is shown; afterwards the ad is shown
        // on the Activity passed here, not on the stored application context.
        if(interstitialManager!=null){
            interstitialManager.showAd(activity);
        }
    }
}
