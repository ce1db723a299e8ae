/*
 * Adapts the UBiX splash SDK to the mediation layer's custom splash adapter, for both waterfall
 * loads and client-side bidding. loadCustomNetworkAd and startBiddingRequest both go through
 * requestAd. requestAd keeps the application context and placement ids, initialises the SDK,
 * creates a new splash manager and loads it. The biding flag decides whether a successful load
 * goes to mLoadListener or becomes a priced bid result. When the SDK reports an ad response, the
 * manager's review parameters are copied once into a soft-referenced map, which getNetworkInfoMap
 * returns.
 */
package com.garlerio.ookcam.taku.ubix;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXInitManger;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.splash.UBiXSplashAdListener;
import com.ubix.ssp.open.splash.UBiXSplashManager;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mediation.ubix.UBiXInitHelper;

public class MerakCustomSplashAdapter extends CustomSplashAdapter implements ATBiddingNotice {
    private Context context;
    private String appId = "";
    private String unitId = "";
    private UBiXSplashManager splashManager;

    // Extra network info handed to the mediation layer
    private SoftReference infoCache = new SoftReference<>(new HashMap());

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        requestAd(context, serverExtras, localExtras, false, null);

    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        if (splashManager != null) {
            // Renders into the given container, and the Activity argument is not used. Nothing
            // happens before a request has created the manager.
            splashManager.showAd(viewGroup);
        }
    }

    @Override
    public void destory() {
        if (splashManager != null) {
            splashManager.destroy();
        }
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        // Once the collector has cleared the soft reference, the map is never recreated, and every
        // later call returns null.
        if (null != infoCache && null != infoCache.get()) {
            if (null != splashManager) {
                // "ubix_params" is written at most once: later calls keep the first value, and
                // nothing is added while getParamsReview returns null.
                if (null != splashManager.getParamsReview() && !((HashMap) infoCache.get()).containsKey("ubix_params")) {
                    ((HashMap) infoCache.get()).put("ubix_params", splashManager.getParamsReview());
                }
            }
            // Returns the live map, not a copy, so callers see any entry added later.
            return (Map<String, Object>) infoCache.get();
        } else {
            return null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public boolean isAdReady() {
        // Not ready until requestAd has created the manager.
        if (splashManager != null) {
            return splashManager.isValid();
        } else {
            return false;
        }
    }

    @Override
    public String getNetworkSDKVersion() {
        // Returns "unknown" until a request has stored the context.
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
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Returns true right away; the bid result comes later through biddingListener, from
        // onAdLoadSucceed or onAdLoadFailed.
        requestAd(context, serverExtras, localExtras, true, biddingListener);
        return true;
    }

    /**
     * Each call replaces splashManager, so later show, destroy and notices act on the latest
     * request. "app_id" and "unit_id" are read from serverExtras as strings.
     */
    private void requestAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, boolean biding, ATBiddingListener biddingListener) {
        // A null context is reported only to mLoadListener, even in bidding mode.
        if (context == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("activity is null", "activity is null");
            }
            return;
        }
        // Keeps the application context instead of the caller's, so a passed Activity is not held.
        this.context = context.getApplicationContext();
        appId = (String) serverExtras.get("app_id");
        unitId = (String) serverExtras.get("unit_id");

        UBiXInitHelper.getInstance(this.context).initSdk(appId);
        splashManager = UBiXAdManager.createSpreadAd();
        splashManager.loadSplashAd(this.context, unitId, new UBiXSplashAdListener() {
            @Override
            public void onAdResponseSucceed() {
                Log.i(getClass().getName(), "onAdResponseSucceed");
                // Called for its side effect: it copies the response's review parameters into
                // infoCache as soon as the SDK has a response.
                getNetworkInfoMap();
            }

            @Override
            public void onAdLoadSucceed() {
                Log.i(getClass().getName(), "onAdLoadSuccess");
                // The bid price from getPrice is tagged in RMB cents, matching
                // getNoticePriceCurrency, and gets a fresh random UUID as its request id.
                if (biding) {
                    double price = splashManager.getPrice();
                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                    String requestId = UUID.randomUUID().toString();
                    if (null != biddingListener) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, requestId, MerakCustomSplashAdapter.this, currency), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded();
                    }
                }

            }

            @Override
            public void onAdLoadFailed(AdError error) {
                Log.i(getClass().getName(), "onAdLoadFailed " + error.getErrorMessage());
                // Bidding failures carry only the message. Waterfall failures pass the numeric
                // code as a string, so 5 becomes "5".
                if (biding) {
                    if (null != biddingListener) {
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(error.getErrorMessage()), null);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError(error.getErrorCode() + "", error.getErrorMessage());
                    }
                }
            }

            @Override
            public void onAdExposeFailed(AdError error) {
                Log.i(getClass().getName(), "onAdExposeFailed" + error.getErrorMessage());
            }

            @Override
            public void onAdExposed() {
                Log.i(getClass().getName(), "onAdExposed");

                if (null != mImpressionListener) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdSkipped() {
                Log.i(getClass().getName(), "onAdSkipped");
                if (null != mImpressionListener) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onAdClicked() {
                Log.i(getClass().getName(), "onAdClicked");
                if (null != mImpressionListener) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                Log.i(getClass().getName(), "onAdClosed");

                if (null != mImpressionListener) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }
        });

        if (splashManager != null) {
            splashManager.loadAd();
        }
    }

    @Override
    public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra) {
        Log.i(getClass().getName(), "notifyBidLoss " + lossCode + ";" + winPrice + ";" + extra);
        if (splashManager != null) {
            // buildLossInfo converts the loss code, winning price and extras into the SDK's
            // loss-notice argument.
            splashManager.lossNotice(UBiXInitHelper.buildLossInfo(lossCode, winPrice, extra));
        }
    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra) {
        Log.i(getClass().getName(), "notifyBidWin " + costPrice + ";" + secondPrice + ";" + extra);
        if (splashManager != null) {
            // Reports only the second price, cast to long, so 88.7 becomes 88. costPrice is only
            // logged.
            splashManager.winNotice((long) secondPrice);
        }
    }

    @Override
    public void notifyBidDisplay(boolean isWinnerBidding, double displayPrice) {

    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
