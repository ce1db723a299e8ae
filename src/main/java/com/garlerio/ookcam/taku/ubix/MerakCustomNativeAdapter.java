/*
 * Connects UBiX native ads to the AnyThink custom native adapter, choosing per request between the
 * self-rendered and the express SDK path. Both entry points call requestAd. requestAd reads the
 * ids and the isExpressAd flag from serverExtra, initialises the SDK and starts one load on a
 * local manager. On success the first ad in the returned list is wrapped in the matching mediation
 * adapter. That wrapper goes either to mLoadListener as the cached ad, or to the bidding listener
 * as both the bid target and the cache.
 */
package com.garlerio.ookcam.taku.ubix;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXInitManger;
import com.ubix.ssp.open.manager.UBiXAdManager;
import com.ubix.ssp.open.nativee.NativeAd;
import com.ubix.ssp.open.nativee.UBiXNativeAdListener;
import com.ubix.ssp.open.nativee.UBiXNativeManager;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressAdListener;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import mediation.ubix.UBiXInitHelper;
import mediation.ubix.UBiXNativeExpressAdAdapter;
import mediation.ubix.UBiXNativeAdAdapter;

public class MerakCustomNativeAdapter extends CustomNativeAdapter {

    /**
     * Only context and the ids are kept; each manager is a local of requestAd, so no method here
     * can reach it after the request starts.
     */
    private Context context;
    private String appId = "";
    private String unitId = "";

    /**
     * The two listener variants capture isBiddingRequest and biddingListener. True routes success
     * and failure to biddingListener, false routes them to mLoadListener.
     */
    private void requestAd(Context activity, Map<String, Object> serverExtra, Map<String, Object> localExtra, boolean isBiddingRequest, ATBiddingListener biddingListener) {

        // A null context is reported through mLoadListener, even for a bidding request, and no SDK
        // call is made.
        if (activity == null) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("activity is null", "activity is null");
            }
            return;
        }

        this.context = activity.getApplicationContext();
        // Cast straight to String: a non-String value throws ClassCastException, and a missing key
        // leaves null in place of "".
        appId = (String) serverExtra.get("app_id");
        unitId = (String) serverExtra.get("unit_id");
        // The value is turned into a string first, so an Integer 1 and a String "1" both count.
        // Any other value, or a missing key, picks the self-rendered path.
        boolean isExpressAd = "1".equals(""+serverExtra.get("isExpressAd"));
        UBiXInitHelper.getInstance(context).initSdk(appId);
        if(!isExpressAd) {
            // Self-rendered path: loaded NativeAd objects are wrapped in UBiXNativeAdAdapter,
            // which is what the framework receives.
            UBiXNativeManager nativeManager = UBiXAdManager.createNativeAd();
            UBiXNativeAdListener adListener = new UBiXNativeAdListener() {
                @Override
                public void onAdLoadFailed(AdError error) {
                    // Failure routing is the same in both branches, with the error code passed on
                    // as a string.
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
                public void onAdLoadSucceed(List list) {
                    Log.i(this.getClass().getName(), "onAdLoadSuccess");
                    // Only element 0 is used: further ads in the list are dropped, and an empty
                    // list makes get(0) throw IndexOutOfBoundsException.
                    UBiXNativeAdAdapter adapter = new UBiXNativeAdAdapter((NativeAd) list.get(0));
                    if (isBiddingRequest) {

                        // The price comes from the raw NativeAd rather than the wrapper and is
                        // declared in RMB cents.
                        double price = ((NativeAd) list.get(0)).getPrice();
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                        String mBidToken = UUID.randomUUID().toString();
                        if (biddingListener != null) {
                            // The wrapper serves both as the bid's adapter and as the cached
                            // object, so the winning bid already carries the ad to render.
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, mBidToken, adapter, currency), adapter);
                        }

                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded(adapter);
                        }
                    }

                }
            };
            // The listener is registered with the context and unit id before loadAd() is called.
            nativeManager.loadNativeAd(context, unitId, adListener);
            nativeManager.loadAd();
        }else{
            // Express path, chosen only when isExpressAd read as "1"; the SDK supplies
            // NativeExpressAd objects, which UBiXNativeExpressAdAdapter wraps.
            UBiXNativeExpressManager nativeManager = UBiXAdManager.createNativeExpressAd();
            UBiXNativeExpressAdListener adListener = new UBiXNativeExpressAdListener() {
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
                public void onAdLoadSucceed(List list) {
                    Log.i(this.getClass().getName(), "onAdLoadSuccess");
                    // As in the other branch, only the first ad is wrapped, and an empty list
                    // throws at get(0).
                    UBiXNativeExpressAdAdapter adapter = new UBiXNativeExpressAdAdapter((NativeExpressAd) list.get(0));

                    if (isBiddingRequest) {

                        // Read from the unwrapped NativeExpressAd and reported as RMB_CENT.
                        double price = ((NativeExpressAd) list.get(0)).getPrice();
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                        String mBidToken = UUID.randomUUID().toString();
                        if (biddingListener != null) {
                            // The same wrapper instance is both the bid's adapter and the cache
                            // entry.
                            biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, mBidToken, adapter, currency), adapter);
                        }

                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded(adapter);
                        }
                    }

                }
            };
            nativeManager.loadNativeExpressAd(context, unitId, adListener);
            // The express manager is started the same way, with listener registration first and
            // then loadAd().
            nativeManager.loadAd();
        }

    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkPlacementId() {
        // Gives "" before the first request, and afterwards the unit_id from serverExtra, or null
        // if that key was missing.
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // context is only assigned in requestAd, so "unknown" is returned until a load has been
        // requested.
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
    public void loadCustomNetworkAd(Context activity, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

        requestAd(activity, serverExtra, localExtra, false, null);

    }

    @Override
    public boolean startBiddingRequest(Context activity, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        requestAd(activity, serverExtra, localExtra, true, biddingListener);
        // Returning true only confirms the request started; the bid result arrives later through
        // biddingListener from onAdLoadSucceed or onAdLoadFailed.
        return true;
    }
}
