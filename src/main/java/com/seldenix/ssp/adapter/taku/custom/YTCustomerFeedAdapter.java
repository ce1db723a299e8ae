/*
 * Adapts an external native feed ad SDK to the AnyThink custom native adapter, serving both plain
 * loads and client-side bidding. loadCustomNetworkAd reads flags and ids from the two parameter
 * maps and initializes the network through AdNetworkHelper. Its callback resolves unit type and
 * width, then initAndLoad builds the request on AsyncExecutor and picks the express or native path
 * by unit type. Each path wraps the first returned ad and reports it as a cached load or as a bid,
 * chosen by isBidding, which startBiddingRequest sets. Failures go through notifyError, which
 * picks its listener by the same flag, and configuration reaches the load phase through shared
 * instance fields.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceNativeFeedAdDataV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdV2;
import com.seldenix.ssp.multi.ad.api.nativeadv2.SANativeFeedAdLoadListenerV2;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import executor.AsyncExecutor;
import ad.adapter.NativeAdAdapter;
import network.AdNetworkHelper;

public class YTCustomerFeedAdapter extends CustomNativeAdapter {

    /**
     * Created per load in initAndLoad; loadExpressAd and loadNativeAd call it, so they must only
     * run after it has been assigned there.
     */
    private SAAllianceAdV2 saAd;
    /**
     * Set once the express list arrives, handed to listeners as the cached ad, and released in
     * destory.
     */
    private ExpressFeedNativeAd expressAd;
    private NativeAdAdapter nativeAd;
    /**
     * Wraps saAd and goes into every successful bid result as its bidding notice.
     */
    private CustomBiddingNotice adWrapper;

    /**
     * These strings start empty: an empty unitType falls to the default branch error, and an empty
     * width is rejected on the express path.
     */
    private String appId = "";
    private String slotId = "";
    private String unitType = "";
    private String width = "";
    private String reserved = "";

    // 竞价
    private  boolean isBidding = false;

    /**
     * Releases both wrapped ads on AsyncExecutor rather than the caller's thread; each field is
     * nulled after destroy, so a repeat call skips it.
     */
    @Override
    public void destory() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
                if (expressAd != null) {
                    expressAd.destroy();
                    expressAd = null;
                }
            }
        });

    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return super.getNetworkInfoMap();
    }
    @Override
    public String getNetworkName() {
        return AdNetworkHelper.getNetworkName();
    }

    /**
     * Empty until loadCustomNetworkAd has resolved the slot id.
     */
    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdNetworkHelper.getSdkVersion();
    }

    /**
     * Stays true unless localParams supplies ENABLE_SHAKE.
     */
    private boolean enableShake = true;

    /**
     * Stays true unless localParams supplies VIDEO_MUTE; initAndLoad passes it to setMute.
     */
    private boolean videoMute = true;
    private int reservedCount = 0;

    /**
     * Returns false whatever consent is passed.
     */
    @Override
    public boolean setUserDataConsent(Context context, boolean consentGiven, boolean logConsent) {
        return false;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverParams,final Map<String, Object> localParams) {
        // localParams may be null; these values are cast straight to boolean, so they must be
        // Boolean objects.
        if (localParams != null){
            if (localParams.containsKey("ENABLE_SHAKE")) {
                enableShake = (boolean) localParams.get("ENABLE_SHAKE");
            }
            if (localParams.containsKey("VIDEO_MUTE")) {
                videoMute = (boolean) localParams.get("VIDEO_MUTE");
            }
        }
        // A missing app_id ends the load with error 393217 before any initialization.
        if (serverParams.containsKey("app_id")) {
            appId = (String) serverParams.get("app_id");
        }else {
            notifyError(393217, "应用id或广告位id为空，请检查聚合后台下发配置!");
            return;
        }
        // slot_id wins; unit_id is used only when slot_id is missing, null or empty, e.g.
        // {app_id:"a", unit_id:"u"} gives slotId "u".
        if (serverParams.containsKey("slot_id")) {
            slotId = (String) serverParams.get("slot_id");
        }
        if (slotId == null || slotId.isEmpty()) {
            if (serverParams.containsKey("unit_id")) {
                slotId = (String) serverParams.get("unit_id");
            }
        }
        if (slotId == null || slotId.isEmpty()) {
            notifyError(393217, "广告位id为空，请检查聚合后台下发配置!");
            return;
        }

        // initAndLoad runs whatever isSuccess reports, so loading goes ahead after a failed
        // initialization too.
        AdNetworkHelper.init(context, appId, new AdNetworkHelper.InitCallback() {
            @Override
            public void onInitFinished(boolean isSuccess) {
                // An exception while reading unit_type or width is logged and swallowed, so
                // loading continues with the values set before it.
                try{
                    if (serverParams.containsKey("unit_type")) {
                        unitType = serverParams.get("unit_type").toString();
                    }
                    // 本地Key优先
                    if (localParams != null && localParams.containsKey("unit_type")){
                        unitType = localParams.get("unit_type").toString();
                    }
                    if (serverParams.containsKey("width")) {
                        width = serverParams.get("width").toString();
                    }
                    // 本地Key优先
                    if (localParams != null && localParams.containsKey("key_width")){
                        // key_width is taken as pixels and converted to dp, while a plain width is
                        // used as given.
                        width = localParams.get("key_width").toString();
                        width = "" + pxToDp(context, Integer.valueOf(width));
                    }else if (localParams != null && localParams.containsKey("width")){
                        width = localParams.get("width").toString();
                    }
                }catch (Exception e){
                    Log.e("YtCustomerFeed", "loadAdParams error :" + e.getMessage());
                }
                initAndLoad(context);
            }
        });
    }

    /**
     * Sets isBidding before loading, so every later result and error goes to mBiddingListener;
     * returns true at once, and the outcome arrives asynchronously.
     */
    @Override
    public boolean startBiddingRequest(Context context,Map<String, Object> serverParams  , Map<String, Object> localParams, ATBiddingListener biddingListener) {
        isBidding = true;
        loadCustomNetworkAd(context, serverParams, localParams);
        return true;
    }

    private void loadExpressAd(final Context context, SAAllianceAdParamsV2 yqAdParamsV2) {
        Log.e("YtCustomerFeed", "loadExpressAd");
        saAd.loadSAExpressFeedAdV2(yqAdParamsV2, null, new SAExpressFeedAdLoadListenerV2() {
            @Override
            public void onError(final int i, final String s) {
                Log.e("YtCustomerFeed", "onAdError, error code = " + i + ", error msg = " + s);
                notifyError(i, s);
            }

            @Override
            public void onExpressFeedAdLoad(List list) {
                if (list == null || list.isEmpty()) {
                    notifyError(393218, "load fail, ad list is null");
                    return;
                }

                // Only the first ad of the list is used; any others are dropped.
                final SAExpressFeedAdV2 expressFeedAd = (SAExpressFeedAdV2) list.get(0);
                expressAd = new ExpressFeedNativeAd(context, expressFeedAd);
                // The result is reported only after rendering succeeds, not when the list loads.
                expressAd.bindAd(new ExpressFeedNativeAd.RenderCallback() {
                    @Override
                    public void onRenderSuccess() {
                        Log.i("YTAdapter", "express render success");
                        if (isBidding) {
                            double ecpm = 0;
                            // An unparseable or missing ECPM leaves 0, which fails the bid below.
                            try {
                                ecpm = Double.parseDouble(expressFeedAd.getECPM());
                            }catch (Exception e){
                            }
                            // Accepts only a positive ECPM, though a parsed NaN also passes this
                            // negated test.
                            if (!(ecpm <= 0)){
                                ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                                String bidId = UUID.randomUUID().toString();
                                if (mBiddingListener != null) {
                                    // The price is divided by 100, e.g. ECPM "1500" bids 15.0 RMB,
                                    // with a fresh UUID as bid id on each result.
                                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                                                    ecpm / 100.0f, bidId, adWrapper, currency),
                                            expressAd
                                    );
                                }
                            }else {
                                // Error code 0 here; in bidding mode notifyError drops the code
                                // anyway.
                                notifyError(0, "bid ecpm error!");
                            }
                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded(expressAd);
                            }
                        }
                    }

                    @Override
                    public void onRenderFail(int code, String message) {
                        // A render failure ends the request just like a load error.
                        notifyError(code, message);
                    }
                });
            }

            @Override
            public void onResourceLoad() {
            }
        });
    }

    /**
     * The native path has no render step, so the result is reported as soon as data arrives.
     */
    private void loadNativeAd(final Context context, SAAllianceAdParamsV2 yqAdParamsV2) {
        saAd.loadSANativeFeedAdV2(yqAdParamsV2, new SANativeFeedAdLoadListenerV2() {
            @Override
            public void onNativeFeedAdLoad(SAAllianceNativeFeedAdDataV2 nativeFeedAdData) {
                Log.i("YTAdapter", "onNativeFeedAdLoad");
                if (nativeFeedAdData == null) {
                    notifyError(393218, "load fail, ad list is null");
                    return;
                }
                nativeAd = new NativeAdAdapter(context, nativeFeedAdData);
                // Same bid rule as the express path: positive ECPM divided by 100, otherwise an
                // error.
                if (isBidding) {
                    double ecpm = 0;
                    try {
                        ecpm = Double.parseDouble(nativeFeedAdData.getECPM());
                    }catch (Exception e){
                    }
                    if (!(ecpm <= 0)){
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                        String bidId = UUID.randomUUID().toString();
                        if (mBiddingListener != null) {
                            mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                                            ecpm / 100.0f, bidId, adWrapper, currency),
                                    nativeAd
                            );
                        }
                    }else {
                        notifyError(0, "bid ecpm error!");
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(nativeAd);
                    }
                }
            }

            @Override
            public void onError(final int i, final String s) {
                Log.e("YtCustomerFeed", "onAdError, error code = " + i + ", error msg = " + s);
                notifyError(i, s);
            }

            @Override
            public void onResourceLoad() {
            }
        });
    }

    /**
     * Divides by screen density and rounds, e.g. 1080 px at density 2.75 is 392.7, which becomes
     * 393 dp.
     */
    private int pxToDp(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }

    /**
     * Runs on AsyncExecutor and reads the fields written in the init callback, so it must follow
     * that parameter step.
     */
    private void initAndLoad(final Context context) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParamsV2 yqAdParamsV2 = new SAAllianceAdParamsV2();
                Log.i("YTAdapter", "----加载优推原生广告, slotId = " + slotId + ", 类型 = " + unitType + ", 宽度 = " + width + ", 摇一摇 = " + enableShake + ", 静音 = " + videoMute + "----");
                yqAdParamsV2.setPosId(slotId);
                yqAdParamsV2.setMute(videoMute);
                // Both ad types require an Activity; anything else, including null, fails before
                // the SDK instance is created.
                if (!(context instanceof Activity)) {
                    notifyError(393217, "context is null or context not instanceof Activity");
                    return;
                }
                saAd = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2(context);
                if (saAd == null) {
                    notifyError(393218, "create SAAllianceAd fail");
                    return;
                }
                adWrapper = new CustomBiddingNotice(saAd);

                // The switch on a String matches exactly and is case-sensitive; only "express" and
                // "native" load.
                final String unitTypeString = unitType;
                switch (unitTypeString) {
                    case "express":
                        // An empty width is rejected, but a non-numeric one is only logged, and
                        // loading continues without the width settings.
                        if (width.isEmpty()) {
                            notifyError(393217, "width is empty");
                            return;
                        }
                        try {
                            yqAdParamsV2.setImageAcceptedWidth(Integer.valueOf(width));
                            // Height 0 is passed next to the accepted width.
                            yqAdParamsV2.setImageAcceptedHeight(0);
                            yqAdParamsV2.setExpressViewAcceptedWidth(Integer.valueOf(width));
                        } catch (Exception e) {
                            Log.e("YtCustomerFeed", "set params error");
                            e.printStackTrace();
                        }

                        loadExpressAd(context, yqAdParamsV2);
                        break;
                    case "native":
                        if (context instanceof Activity) {
                            loadNativeAd(context, yqAdParamsV2);
                        } else {
                            notifyError(393217, "context is null or context not instanceof Activity");
                        }
                        break;
                    default:
                        notifyError(393217, "未监测到原生广告类型标识，请检查聚合后台下发配置");
                }
            }
        });
    }

    /**
     * Routes by isBidding: a bid failure carries only the message with no cached ad, while a plain
     * load failure passes the code as a string; with no listener set, the error is silently lost.
     */
    private void notifyError(int errorCode, String errorMsg){
        if (isBidding){
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
            }
        }else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(errorCode), errorMsg);
            }
        }
    }
}
