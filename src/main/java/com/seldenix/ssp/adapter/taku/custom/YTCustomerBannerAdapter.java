/*
 * Wraps the SAAllianceAd banner SDK as a CustomBannerAdapter. loadCustomNetworkAd reads the slot,
 * width, shake and mute settings from the server and local extras, then starts AdNetworkHelper.
 * When that finishes, loadBannerAd creates and loads the banner on AsyncExecutor. The load result
 * goes to mBiddingListener when startBiddingRequest has set bidding, and to mLoadListener
 * otherwise. The fields set before the load are read inside its runnable. bannerAd and bannerView
 * are filled by the load callback and later read by getBannerView and destory.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.api.SAAllianceAdParams;
import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.api.banner.SABannerAd;
import com.seldenix.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;
import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;

import java.util.Map;
import java.util.UUID;

import network.AdNetworkHelper;
import executor.AsyncExecutor;

public class YTCustomerBannerAdapter extends CustomBannerAdapter {


    private String appId = "";
    private String slotId = "";
    /**
     * Set only by startBiddingRequest and never reset here; it decides which listener receives
     * load results and errors.
     */
    private boolean bidding = false;
    private boolean enableShake = true;
    private boolean mute = true;

    private SABannerAd bannerAd;
    /**
     * Held as a string and parsed only in loadBannerAd; it stays empty when no extra supplies a
     * width.
     */
    private String width = "";
    private View bannerView;
    private Context loadContext;


    /**
     * In bidding mode only the message reaches the bidding listener and the code is dropped;
     * otherwise the code is passed to the load listener as a string.
     */
    private void reportError(int ec, String em) {
        if (bidding) {
            ATBiddingListener biddingListener = mBiddingListener;
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(em), null);
            }
        } else {
            ATCustomLoadListener loadListener = mLoadListener;
            if (loadListener != null) {
                loadListener.onAdLoadError(String.valueOf(ec), em);
            }
        }
    }

    /**
     * Divides by screen density and rounds, so 1000 px at density 2.75 gives 363.6, which rounds
     * to 364 dp.
     */
    private int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }

    private void loadBannerAd(final Activity hostActivity) {
        // The whole create-and-load sequence runs through AsyncExecutor.execute, after SDK
        // initialization has called back.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {

                SAAllianceAdParams params = new SAAllianceAdParams();
                Log.i("YTAdapter", "----加载优推横幅广告，slotId = " + slotId + "----, 宽度 = " + width);
                params.setPosId(slotId);
                params.setEnableShake(enableShake);
                params.setMute(mute);
                params.setVideoMuted(mute);

                // Integer.valueOf throws on an empty or non-numeric width; the error is logged,
                // neither accepted width is set, and the load still goes ahead.
                try {
                    params.setImageAcceptedWidth(Integer.valueOf(width));
                    params.setExpressViewAcceptedWidth(Integer.valueOf(width));
                } catch (Exception e) {
                    Log.e("YtCustomerBanner", "set params error");
                    e.printStackTrace();
                }

                // hostActivity is null when the load context was not an Activity.
                SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(hostActivity);
                if (ad == null) {
                    reportError(393218, "create SAAllianceAd fail");
                    return;
                }
                // 竞价结果通知类
                CustomBiddingNotice biddingNotice = new CustomBiddingNotice(null);

                // One listener handles both outcomes: a loaded banner (with an optional view) or a
                // load error.
                SABannerAdLoadListener rewardLoadListener = new SABannerAdLoadListener() {

                    @Override
                    public void onResourceLoad() {

                    }

                    @Override
                    public void onBannerAdLoad(SABannerAd saBannerAd, View view) {
                        if (saBannerAd == null) {
                            reportError(393218, "load fail, SABannerAd is null");
                            return;
                        }
                        // Stored so that destory can release the banner later.
                        bannerAd = saBannerAd;

                        if (bidding) {
                            // 竞价情况
                            double ecpm = 0;
                            // An unparsable ecpm string leaves ecpm at 0, which fails the bid
                            // below.
                            try {
                                ecpm = Double.parseDouble(bannerAd.getECPM());
                            } catch (Exception ignored) {
                            }
                            if (ecpm <= 0) {
                                reportError(0, "bid ecpm error!");
                                return;
                            }
                            ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB;
                            String token = UUID.randomUUID().toString();

                            ATBiddingListener biddingListener = mBiddingListener;
                            if (biddingListener != null) {
                                // Reports ecpm divided by 100 in RMB, so "1500" is sent as 15.0.
                                // Each successful bid gets a fresh random UUID token.
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm / 100, token, biddingNotice, currency), null);
                            }
                        } else {
                            // 非竞价情况
                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }
                        }

                        // Registered after the load result is reported. Click, show and close go
                        // to mImpressionEventListener, while render errors take the reportError
                        // path.
                        bannerAd.setBannerAdInteractionListener(new SABannerAdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                Log.i("YtCustomerBanner", "onAdClick");
                                CustomBannerEventListener impressionEventListener = mImpressionEventListener;
                                if (impressionEventListener != null) {
                                    impressionEventListener.onBannerAdClicked();
                                }
                            }

                            @Override
                            public void onAdShow() {
                                Log.i("YtCustomerBanner", "onAdShow");
                                CustomBannerEventListener impressionEventListener = mImpressionEventListener;
                                if (impressionEventListener != null) {
                                    impressionEventListener.onBannerAdShow();
                                }
                            }

                            @Override
                            public void onAdError(int errorCode, String errorMsg) {
                                Log.e("YtCustomerBanner", "onAdError, error code = " + errorCode + ", error msg = " + errorMsg);
                                reportError(errorCode, errorMsg);
                            }

                            @Override
                            public void onAdClose() {
                                Log.i("YtCustomerBanner", "onAdClose: ");
                                CustomBannerEventListener impressionEventListener = mImpressionEventListener;
                                if (impressionEventListener != null) {
                                    impressionEventListener.onBannerAdClose();
                                }
                            }
                        });
                        // With no SDK view, a wrap-content FrameLayout is built on hostActivity,
                        // or on loadContext when that is null. showBanner renders into it, and it
                        // becomes the view returned by getBannerView.
                        if (view == null) {
                            FrameLayout frameLayout = new FrameLayout(hostActivity != null ? hostActivity : loadContext);
                            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            ad.showBanner(frameLayout);
                            bannerView = frameLayout;
                        } else {
                            bannerView = view;
                        }

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e("YtCustomerBanner", "onAdError, error code = " + errorCode + ", error msg = " + errorMsg);
                        reportError(errorCode, errorMsg);
                    }
                };
                // Starts the load; every later outcome arrives through the listener above.
                ad.loadSABannerAd(params, null, rewardLoadListener);
            }
        });
    }


    @Override
    public void destory() {
        // Release also runs on AsyncExecutor; nulling bannerAd makes a repeat call do nothing.
        // bannerView is left as it is.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
                }
            }
        });
    }

    @Override
    public View getBannerView() {
        // Null until onBannerAdLoad has set a view.
        if (bannerView == null) {
            Log.e("YtCustomerBanner", "ad view is null, please check if load finish");
            return null;
        }
        return bannerView;
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        // Nothing is added to the inherited map.
        return super.getNetworkInfoMap();
    }

    @Override
    public String getNetworkName() {
        return AdNetworkHelper.getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdNetworkHelper.getSdkVersion();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Kept as the fallback context for building the banner container when no Activity is
        // available.
        loadContext = context;

        // Local extras are optional; ENABLE_SHAKE and VIDEO_MUTE must be Boolean values, and when
        // absent both settings keep their default of true.
        if (localExtras != null) {
            if (localExtras.containsKey("ENABLE_SHAKE")) {
                enableShake = (Boolean) localExtras.get("ENABLE_SHAKE");
            }
            if (localExtras.containsKey("VIDEO_MUTE")) {
                mute = (Boolean) localExtras.get("VIDEO_MUTE");
            }
        }

        // Without an app_id key, the adapter reports an error and never initializes or loads.
        if (serverExtras.containsKey("app_id")) {
            appId = (String) serverExtras.get("app_id");

            if (serverExtras.containsKey("slot_id")) {
                slotId = (String) serverExtras.get("slot_id");
            }
            // unit_id is used only when slot_id is missing or empty; if both fail, the load stops
            // with an error.
            if ((slotId == null || slotId.isEmpty()) && serverExtras.containsKey("unit_id")) {
                slotId = (String) serverExtras.get("unit_id");
            }
            if (slotId == null || slotId.isEmpty()) {
                reportError(393217, "广告位id为空，请检查聚合后台下发配置!");
                return;
            }

            // Width precedence runs from lowest to highest: server width, then local width, then
            // local key_width. key_width is in px, so "720" at density 2.0 becomes "360".
            if (serverExtras.containsKey("width")) {
                width = serverExtras.get("width").toString();
            }

            // key_width is given in px and converted to dp
            if (localExtras != null && localExtras.containsKey("key_width")) {
                width = localExtras.get("key_width").toString();
                width = "" + pxToDp(context, Integer.valueOf(width));
            } else if (localExtras != null && localExtras.containsKey("width")) {
                width = localExtras.get("width").toString();
            }
            // The load starts whatever the success flag says. An Activity context is passed
            // through, and any other context gives a null host.
            AdNetworkHelper.init(context, appId, new AdNetworkHelper.InitCallback() {
                @Override
                public void onInitFinished(boolean success) {
                    if (context instanceof Activity) {
                        loadBannerAd((Activity) context);
                    } else {
                        loadBannerAd(null);
                    }
                }
            });
        } else {
            reportError(393217, "应用id或广告位id为空，请检查聚合后台下发配置!");
            return;
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Bidding must be set before the shared load path runs, so that every result goes to the
        // bidding listener. The method returns true at once, and the outcome arrives later through
        // mBiddingListener.
        this.bidding = true;
        this.loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

}
