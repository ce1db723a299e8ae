/*
 * Loads and shows a splash ad from the SAAllianceAdSdkV2 network for the mediation layer, either
 * as a plain load or as a client-side bid. loadCustomNetworkAd reads switches and slot ids from
 * the extras, initialises the network through AdNetworkHelper, then loads on a background thread
 * via loadSplashAd. SplashLoadListener stores the loaded SASplashAdV2 and either reports a bid
 * price with a CustomBiddingNotice or signals a cached load; SplashInteractionListener then relays
 * show, skip, time-over and click events. The bidding flag, set by startBiddingRequest, decides
 * whether each failure reaches the bidding listener or the load listener through reportError. show
 * renders into the given container on the main thread.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdV2;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.Map;
import java.util.UUID;

import network.AdNetworkHelper;
import executor.AsyncExecutor;

public class YTCustomerSplashAdapter extends CustomSplashAdapter {
    private Context context;
    private String appId = "";
    private String slotId = "";
    /**
     * These defaults are kept unless the local extras supply ENABLE_SHAKE or VIDEO_MUTE.
     */
    private boolean enableShake = true;
    private boolean videoMute = true;
    /**
     * Set by startBiddingRequest before loading; it picks which listener reportError and
     * onSplashAdLoad report to. Package-private so the static listener classes can read it.
     */
    boolean bidding = false;
    private SAAllianceAdV2 allianceAd;
    /**
     * Set by onSplashAdLoad and cleared by destory; isAdReady reports ready exactly while it is
     * non-null.
     */
    SASplashAdV2 splashAd;

    @Override
    public void destory() {
        // Destruction runs as a task on AsyncExecutor, so isAdReady can still return true until
        // that task has run.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    splashAd.destroy();
                    splashAd = null;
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

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdNetworkHelper.getSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        return splashAd != null;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        if (localExtras != null) {
            if (localExtras.containsKey("ENABLE_SHAKE")) {
                // Values are cast directly, so these keys must hold Boolean values.
                enableShake = (boolean) localExtras.get("ENABLE_SHAKE");
            }
            if (localExtras.containsKey("VIDEO_MUTE")) {
                videoMute = (boolean) localExtras.get("VIDEO_MUTE");
            }
        }

        // app_id must be present; without it the load fails at once through the else branch.
        if (serverExtras.containsKey("app_id")) {
            appId = (String) serverExtras.get("app_id");
            if (serverExtras.containsKey("slot_id")) {
                slotId = (String) serverExtras.get("slot_id");
            }
            // unit_id is a fallback used only when slot_id is missing or empty; for example
            // slot_id "" with unit_id "123" gives slotId "123".
            if ((slotId == null || slotId.isEmpty()) && serverExtras.containsKey("unit_id")) {
                slotId = (String) serverExtras.get("unit_id");
            }
            // Both checks report through reportError, so the failure goes to the bidding or the
            // load listener depending on the mode.
            if (context == null) {
                reportError(393217, "context is null,please check context");
                return;
            }
            if (slotId == null || slotId.isEmpty()) {
                reportError(393217, "广告位id为空，请检查聚合后台下发配置!");
                return;
            }

            this.context = context;

            AdNetworkHelper.init(context, appId, new AdNetworkHelper.InitCallback() {
                @Override
                public void onInitFinished(boolean bool) {
                    Log.d("YTAdapter", "YT init callBack:" + bool);
                    // Loading needs an Activity because createSAAllianceAdV2 takes one; the init
                    // flag is only logged, so loading is attempted even when init reports false.
                    if (context instanceof Activity) {
                        loadSplashAdAsync((Activity) context);
                    } else {
                        reportError(393217, "context is null or context not instanceof Activity");
                    }
                }
            });
        } else {
            reportError(393217, "应用id或广告位id为空，请检查聚合后台下发配置!");
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // Rendering is posted to the main thread because it changes the container's views.
        AsyncExecutor.executeOnMain(() -> showSplash(container));
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener listener) {
        Log.i("YTAdapter", "----开始加载开屏竞价广告----");
        // Must be set before loadCustomNetworkAd so that every result and error of this load goes
        // to the bidding listener.
        bidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    /**
     * A bid fails with the message alone, while a plain load gets the code as a string plus the
     * message; with no listener set, the error is dropped.
     */
    final void reportError(int errorCode, String errorMsg) {
        if (bidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(errorMsg), null);
            }
        } else if (mLoadListener != null) {
            mLoadListener.onAdLoadError(String.valueOf(errorCode), errorMsg);
        }
    }

    private void showSplash(ViewGroup container) {
        // Does nothing unless a load has created allianceAd and both a container and a stored
        // context exist.
        if (allianceAd == null || container == null) {
            return;
        }
        if (context == null) {
            return;
        }

        // Existing children are cleared so the splash is the container's only content.
        container.removeAllViews();

        // The ad is always shown inside a FrameLayout: a FrameLayout container is used directly,
        // and any other container gets a full-size FrameLayout child that holds the ad.
        if (container instanceof FrameLayout) {
            allianceAd.showSplashV2(container);
        } else {
            FrameLayout splashParent = new FrameLayout(context);
            splashParent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            allianceAd.showSplashV2(splashParent);

            container.addView(splashParent);
        }
    }

    private void loadSplashAd(Activity activity) {
        SAAllianceAdParamsV2 saAllianceAdParams = new SAAllianceAdParamsV2();

        Log.i("YTAdapter", "----加载优推开屏广告, slotId = " + slotId + ", 摇一摇 = " + enableShake + ", 静音 = " + videoMute + "----");

        // Only the slot id and the mute switch go into the request parameters.
        saAllianceAdParams.setPosId(slotId);//合作广告位id
        saAllianceAdParams.setMute(videoMute);

        allianceAd = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2(activity);

        if (allianceAd == null) {
            reportError(393218, "create SAAllianceAd fail");
            return;
        }
        // One notice per load, bound to this allianceAd, so the win or loss of this bid reaches
        // the same ad instance.
        CustomBiddingNotice noticeCallback = new CustomBiddingNotice(allianceAd);

        // Results come back on SplashLoadListener, which holds this adapter and the notice.
        allianceAd.loadSASplashAdV2(saAllianceAdParams, null, 3000, new SplashLoadListener(this, noticeCallback));
    }

    private void loadSplashAdAsync(Activity activity) {
        AsyncExecutor.execute(() -> YTCustomerSplashAdapter.this.loadSplashAd(activity));
    }

    /**
     * Static class with an explicit adapter reference; the interaction listener reaches the
     * adapter's listeners through it.
     */
    static class SplashLoadListener implements SASplashAdLoadListenerV2 {
        final YTCustomerSplashAdapter adapter;
        final CustomBiddingNotice notice;

        SplashLoadListener(YTCustomerSplashAdapter adapter, CustomBiddingNotice notice) {
            this.adapter = adapter;
            this.notice = notice;
        }

        @Override
        public void onError(int errorCode, String message) {
            Log.e("YTAdapter", "onAdError, error code = " + errorCode + ", error msg = " + message);

            this.adapter.reportError(errorCode, message);
        }

        @Override
        public void onResourceLoad() {
        }

        @Override
        public void onSplashAdLoad(SASplashAdV2 saSplashAd) {
            if (saSplashAd == null) {
                this.adapter.reportError(393218, "load fail, saSplashAd is null");
                return;
            }
            adapter.splashAd = saSplashAd;

            // In bidding mode the ad's ECPM string becomes the bid price; a value that cannot be
            // parsed or is not positive, such as "abc" or "0", is reported as a failed bid and no
            // interaction listener is set.
            if (this.adapter.bidding) {
                double ecpm = 0;
                try {
                    ecpm = Double.parseDouble(this.adapter.splashAd.getECPM());
                } catch (Exception ignored) {
                }

                if (ecpm <= 0) {
                    this.adapter.reportError(0, "bid ecpm error!");
                    return;
                }
                // A fresh random id marks this bid, and the price is declared in RMB_CENT,
                // matching CustomBiddingNotice.
                String bidId = UUID.randomUUID().toString();
                if (this.adapter.mBiddingListener != null) {
                    this.adapter.mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, bidId, notice, ATAdConst.CURRENCY.RMB_CENT), null);
                }
            } else {
                if (this.adapter.mLoadListener != null) {
                    this.adapter.mLoadListener.onAdCacheLoaded();
                }
            }

            // Set only after a successful load or bid report, so show, dismiss and click events
            // are relayed from then on.
            adapter.splashAd.setSplashAdInteractionListener(new SplashInteractionListener(this));
        }

        @Override
        public void onTimeOut() {
            // A load timeout is reported like any other load failure.
            this.adapter.reportError(393218, "load time out");
        }
    }

    static class SplashInteractionListener implements SASplashAdInteractionListenerV2 {
        final SplashLoadListener loadListener;

        SplashInteractionListener(SplashLoadListener loadListener) {
            this.loadListener = loadListener;
        }

        @Override
        public void onAdShow() {
            Log.i("YTAdapter", "onAdShow");
            if (this.loadListener.adapter.mImpressionListener != null) {
                this.loadListener.adapter.mImpressionListener.onSplashAdShow();
            }
        }

        /**
         * Both a skip and the natural end of the display time close the splash as a dismiss.
         */
        @Override
        public void onAdSkip() {
            Log.i("YTAdapter", "onAdSkip");
            if (this.loadListener.adapter.mImpressionListener != null) {
                this.loadListener.adapter.mImpressionListener.onSplashAdDismiss();
            }
        }

        @Override
        public void onAdTimeOver() {
            Log.i("YTAdapter", "onAdTimeOver");
            if (this.loadListener.adapter.mImpressionListener != null) {
                this.loadListener.adapter.mImpressionListener.onSplashAdDismiss();
            }
        }

        @Override
        public void onAdClick() {
            // Each relayed event is dropped when the adapter has no impression listener.
            Log.i("YTAdapter", "onAdClick");
            if (this.loadListener.adapter.mImpressionListener != null) {
                this.loadListener.adapter.mImpressionListener.onSplashAdClicked();
            }
        }
    }
}
