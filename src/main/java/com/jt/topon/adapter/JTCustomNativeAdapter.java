/*
 * Bridges a mediation native slot to ValnoLix, loading either a template (express) ad or a
 * self-rendered ad. Both entry points run requestAd, which reads the server and local extras
 * through initRequestParams, checks the ids, ensures the shared SDK init, and picks the path from
 * is_template. A value of "1" selects express with a size converted from pixels; anything else
 * selects self-rendered. Each path wraps the first returned ad in its own wrapper and hands it to
 * the bidding listener or the load listener, and destory releases whichever loaders were created.
 */
package com.jt.topon.adapter;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.nativead.ValnoLixNativeAd;
import com.valnolix.ads.core.nativead.ValnoLixNativeAdData;
import com.valnolix.ads.core.nativead.ValnoLixNativeAdLoadListener;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressAd;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressAdLoadListener;
import com.valnolix.ads.core.nativeex.NativeExpressAd;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Mediation native adapter backed by ValnoLix. It loads template (express) or self-rendered ads
 * depending on the server's is_template value.
 */
public class JTCustomNativeAdapter extends CustomNativeAdapter {
    private static final String TAG = "JTCustomNativeAdapter";


    private String appId = "";
    private String token = "";
    private String posId = "";

    private Context context;
    /**
     * "1" selects the express path; any other value, including the default "0", selects
     * self-rendered.
     */
    String mRenderType = "0";

    /**
     * Pixel sizes taken from the local extras, converted to dp only for express ads.
     */
    private int mAdWidth;
    private int mAdHeight;

    private ValnoLixNativeAd nativeAd;
    private ValnoLixNativeExpressAd expressAd;

    /**
     * Any exception is printed and swallowed, so the fields keep the values from the previous
     * request or their initial defaults.
     */
    private void initRequestParams(Context context, Map<String,Object> serverExtra, Map<String, Object> localExtra){
        try {
            appId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
            token = ATInitMediation.getStringFromMap(serverExtra, "token");
            posId = ATInitMediation.getStringFromMap(serverExtra, "slot_id");
            mRenderType = ATInitMediation.getStringFromMap(serverExtra, "is_template", "0");

            // When the local extras omit the size, width defaults to the screen width in px and
            // height to 0.
            mAdWidth = ATInitMediation.getIntFromMap(localExtra, "key_width", context.getResources().getDisplayMetrics().widthPixels);
            // For example, with no size given on a 1080 px wide screen, the request uses 1080 by 0
            // px.
            mAdHeight = ATInitMediation.getIntFromMap(localExtra, "key_height", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The application context is kept for SDK init and the loaders, while the self-rendered
     * wrapper later gets the caller's context.
     */
    private void requestAd(Context context, Map<String,Object> serverExtra, Map<String, Object> localExtra, final boolean isBidding, final ATBiddingListener biddingListener){
        if (context != null) {
            this.context = context.getApplicationContext();
        }else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("Context is null", "Context is null");
            }
            return;
        }
        initRequestParams(context, serverExtra, localExtra);

        // An empty app id, token or slot id ends the request with a load failure before any SDK
        // init.
        if (appId.isEmpty() || token.isEmpty() || (posId != null && posId.isEmpty())  ) {
            notifyATLoadFail("", "Init failed because less params");
            return;
        }

        // Runs on each request; only the first successful init takes effect.
        JTCustomInit.getInstance(this.context).initSDK(appId, token);

        // ad type 1: native
        ValnoLixAdSlot.Builder builder = new ValnoLixAdSlot.Builder()
                .setSlotId(this.posId)
                .setFetchTime(5000)
                .setAdType(1);
        Log.e(TAG, "appId " + appId + "; posId " + this.posId +"; render_type " + mRenderType);
        if("1".equals(mRenderType)){
            // The accepted express size is the local pixel size converted with ScreenUtils.px2dip.
            builder.setExpressViewAcceptedSize(ScreenUtils.px2dip(context, mAdWidth),ScreenUtils.px2dip(context, mAdHeight));
            expressAd = new ValnoLixNativeExpressAd(this.context, builder.build(), new ValnoLixNativeExpressAdLoadListener() {
                @Override
                public void onAdLoadFail(AdError error) {
                    Log.e(TAG, "onAdLoadFailed code " + error.getCode() + " msg " +error.getMessage());
                    // The numeric error code is passed on as a string code.
                    notifyATLoadFail(String.valueOf(error.getCode()), error.getMessage());
                }

                @Override
                public void onAdLoadSuccess(List ads) {
                    // A null or empty result is a load failure.
                    if (ads == null || ads.size() == 0) {
                        notifyATLoadFail("", "no ad");
                        return;
                    }
                    Log.e(TAG, "onAdLoadSuccess express");

                    // Only the first ad of the list is used; any others are ignored.
                    NativeExpressAd nativeAd = (NativeExpressAd) ads.get(0);
                    JTNativeExpressAd jtNativeUnifiedAd = new JTNativeExpressAd(nativeAd);

                    // In bidding, the ad's eCPM is the bid, in RMB cents, with a random bid id;
                    // the wrapper serves both as the bidding ad and as the cached ad.
                    if (isBidding){
                        double price = nativeAd.getEcpm();
                        ATAdConst.CURRENCY currencyCNY = ATAdConst.CURRENCY.RMB_CENT;
                        String bidId = UUID.randomUUID().toString();
                        ATBiddingListener listener = biddingListener;
                        if (listener != null) {
                            listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, bidId, jtNativeUnifiedAd, currencyCNY), jtNativeUnifiedAd);
                        }
                    }else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded(jtNativeUnifiedAd);
                        }
                    }
                }
            });
            expressAd.loadAd();
            // Returning here keeps the trailing nativeAd.loadAd() to the self-rendered path;
            // without it that call would run on a null or earlier loader.
            return;
        }else{
            nativeAd = new ValnoLixNativeAd(this.context, builder.build(), new ValnoLixNativeAdLoadListener() {
                @Override
                public void onAdLoadFail(AdError error) {
                    Log.e(TAG, "onAdLoadFailed code " + error.getCode() + " msg " +error.getMessage());
                    notifyATLoadFail(String.valueOf(error.getCode()), error.getMessage());
                }

                @Override
                public void onAdLoadSuccess(List ads) {
                    // A null or empty result is a load failure.
                    if (ads == null || ads.size() == 0) {
                        notifyATLoadFail("", "no ad");
                        return;
                    }
                    Log.e(TAG, "onAdLoadSuccess");

                    ValnoLixNativeAdData nativeAd = (ValnoLixNativeAdData) ads.get(0);
                    // Here context is the method parameter captured by the listener, not the
                    // application context stored in the field.
                    JTNativeUnifiedAd jtNativeUnifiedAd = new JTNativeUnifiedAd(context, nativeAd);

                    // Same bid reporting as the express path, priced from the self-rendered ad's
                    // eCPM.
                    if (isBidding){
                        double price = nativeAd.getEcpm();
                        ATAdConst.CURRENCY currencyCNY = ATAdConst.CURRENCY.RMB_CENT;
                        String bidId = UUID.randomUUID().toString();
                        ATBiddingListener listener = biddingListener;
                        if (listener != null) {
                            listener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, bidId, jtNativeUnifiedAd, currencyCNY), jtNativeUnifiedAd);
                        }
                    }else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded(jtNativeUnifiedAd);
                        }
                    }
                }
            });
        }
        nativeAd.loadAd();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String,Object> serverExtra, Map<String, Object> localExtra) {
        requestAd(context, serverExtra, localExtra, false, null);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String,Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        requestAd(context, serverExtra, localExtra, true, biddingListener);
        // Always returns true; the result arrives later through biddingListener.
        return true;
    }

    @Override
    public String getNetworkName() {
        return JTCustomInit.NAME;
    }

    @Override
    public String getNetworkPlacementId() {
        return posId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // Unlike the interstitial adapter, this does not wait for a stored context.
        return ValnoLixAdSdk.getVersionName();
    }

    @Override
    public void destory() {
        // Both loaders may exist if the render type changed between requests on this adapter; each
        // one created is destroyed.
        if(null != nativeAd) {
            nativeAd.destroy();
        }
        if (null!= expressAd){
            expressAd.destroy();
        }
    }

}
