/*
 * Connects the UBiX banner SDK to the AnyThink custom banner adapter, for both waterfall loads and
 * client-side bidding. loadCustomNetworkAd and startBiddingRequest both call requestAd. requestAd
 * reads the ids from serverExtra, initialises the SDK, creates a new banner manager and attaches
 * one listener. That listener forwards clicks, closes and exposures to mImpressionEventListener,
 * and sends load outcomes to either mLoadListener or the bidding listener. The remaining methods
 * read the fields requestAd fills, so they give null, "unknown" or false until a request has been
 * made.
 */
package com.garlerio.ookcam.taku.ubix;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXInitManger;
import com.ubix.ssp.open.banner.UBiXBannerAdListener;
import com.ubix.ssp.open.banner.UBiXBannerManager;
import com.ubix.ssp.open.manager.UBiXAdManager;

import java.util.Map;
import java.util.UUID;

import mediation.ubix.UBiXInitHelper;

public class MerakCustomBannerAdapter extends CustomBannerAdapter implements ATBiddingNotice {
    /**
     * Replaced on every requestAd call; destory, getBannerView, isAdReady and the bid notices all
     * act on whichever manager the latest request created.
     */
    private UBiXBannerManager bannerManager;
    /**
     * Set from getApplicationContext() in requestAd and null until then, which is the case
     * getNetworkSDKVersion tests for.
     */
    private Context context;
    private String appId = "";
    private String unitId = "";

    /**
     * isBiddingRequest sets where load outcomes go: true sends success and failure to
     * biddingListener, false sends them to mLoadListener. The anonymous listener captures both
     * parameters, so each request keeps the routing chosen when it was made.
     */
    private void requestAd(Context activity, Map<String, Object> serverExtra, Map<String, Object> localExtra, boolean isBiddingRequest, ATBiddingListener biddingListener) {

        // A null context returns before any SDK call and is reported through mLoadListener,
        // whichever entry point was used.
        if (activity == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("activity is null", "activity is null");
            }
            return;
        }
        this.context = activity.getApplicationContext();
        // Both values are cast straight to String, so a value of another type throws
        // ClassCastException, and a missing key replaces the empty-string default with null.
        appId = (String) serverExtra.get("app_id");
        unitId = (String) serverExtra.get("unit_id");

        // The SDK is initialised with the app id before the banner manager is created and loaded.
        UBiXInitHelper.getInstance(context).initSdk(appId);
        bannerManager = UBiXAdManager.createBannerAd();
        UBiXBannerAdListener adListener = new UBiXBannerAdListener() {
            @Override
            public void onAdClicked() {
                // Inside the anonymous listener this.getClass() is the listener class, so the tag
                // reads like MerakCustomBannerAdapter$1 rather than the adapter's own name.
                Log.i(this.getClass().getName(), "onAdClicked");

                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                Log.i(this.getClass().getName(), "onAdClosed");
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClose();
                }
            }

            @Override
            public void onAdExposeFailed(AdError error) {
                // A failed exposure is only logged; no framework listener hears of it.
                Log.i(this.getClass().getName(), "onAdExposeFailed" + error.getErrorMessage());
            }

            @Override
            public void onAdExposed() {
                Log.i(this.getClass().getName(), "onAdExposed");
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdShow();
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
                        mLoadListener.onAdLoadError("" + error.getErrorCode(), error.getErrorMessage());
                    }
                }

            }

            @Override
            public void onAdLoadSucceed() {
                Log.i(this.getClass().getName(), "onAdLoadSuccess");
                if (isBiddingRequest) {

                    // The price is read from the manager only after the load succeeded and is
                    // declared as RMB cents, the same unit getNoticePriceCurrency gives, so 150
                    // stands for 1.50 yuan.
                    double price = bannerManager.getPrice();
                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                    // Each successful bid gets a fresh random UUID as its token.
                    String mBidToken = UUID.randomUUID().toString();
                    if (biddingListener != null) {
                        // MerakCustomBannerAdapter.this hands over the adapter itself, because
                        // plain this here would be the listener; the second argument is null, so
                        // no separate cached object is given.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, mBidToken, MerakCustomBannerAdapter.this, currency), null);
                    }

                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

            }
        };
        // The listener goes in with the context and unit id before loadAd() starts the request, so
        // the callbacks above receive this request's outcome.
        bannerManager.loadBannerAd(context, unitId, adListener);
        if (bannerManager != null) {
            bannerManager.loadAd();
        }
    }


    @Override
    public void destory() {
        if (bannerManager != null) {
            bannerManager.destroy();
        }
    }

    @Override
    public View getBannerView() {
        if (bannerManager != null) {
            return bannerManager.getBannerView();
        } else {
            return null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // context is only set by requestAd, so before the first request the version comes back as
        // "unknown".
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
        if (bannerManager != null) {
            return bannerManager.isValid();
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
        if (bannerManager != null) {
            // UBiXInitHelper.buildLossInfo turns the loss code, winning price and extra map into
            // the form lossNotice takes.
            bannerManager.lossNotice(UBiXInitHelper.buildLossInfo(lossCode, winPrice, extra));
        }
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {
        Log.i(this.getClass().getName(), "notifyBidWin " + costPrice + ";" + secondPrice + ";" + extra);
        if (bannerManager != null) {
            // The cast to long drops any fraction, so a secondPrice of 123.9 is reported as 123.
            bannerManager.winNotice((long) secondPrice);
        }
    }

    @Override
    public void notifyBidDisplay(boolean isWinnerBidding, double displayPrice) {

    }

    @Override
    public boolean startBiddingRequest(Context activity, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {


        requestAd(activity, serverExtra, localExtra, true, biddingListener);

        // Returns true at once; the actual bid result arrives later through biddingListener from
        // the load callbacks.
        return true;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
