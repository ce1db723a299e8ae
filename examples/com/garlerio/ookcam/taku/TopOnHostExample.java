package com.garlerio.ookcam.taku;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.BaseAd;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeEventListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;

import com.seldenix.ssp.ad.DownloadStatus;
import com.seldenix.ssp.ad.PreferenceUtils;
import com.seldenix.ssp.ad.PtgApiProvider;
import com.seldenix.ssp.ad.Storage;
import com.seldenix.ssp.ad.ptgapi.activity.PtgRewardVideoPortraitActivity;
import com.seldenix.ssp.ad.utils.ma.MSDKUtil;
import com.valnolix.ads.common.net.ServerUrl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.valnolix.ValnoLixServer;
import standin.ptg.PtgServerStandIn;
import standin.ytmsdk.MsdkServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * TopOn host example: plays TopOn's part for one custom adapter class. It creates the adapter, runs
 * startBiddingRequest (topon.bidding=true; a successful bid is then notified as won) or
 * loadCustomNetworkAd with the server extras, shows the loaded ad and prints each callback.
 *
 * mvn -q test -Dtest=TopOnHostExample -Dsurefire.failIfNoSpecifiedTests=false
 *   -Dtopon.adapter=com.garlerio.ookcam.taku.ubix.MerakCustomSplashAdapter
 *   -Dtopon.serverExtra='{"app_id":"app1","unit_id":"unit1"}' [-Dtopon.bidding=true] [-Dtopon.seconds=6]
 * The YT adapters (com.seldenix.ssp.adapter.taku.custom.*) add -Dtopon.ytServer=true [-Dtopon.ytPrice=100]:
 * a loopback YT server with a slot of that price for app_id / slot_id [-Dtopon.ytPartner=fission: and a
 * self-render placement of that partner network for it; ytfw also starts the Ptg server stand-in, with that
 * slot for the partner's media "ytfw-app" (secret "ytfw-token"), and points the Ptg SDK at it].
 */
@RunWith(RobolectricTestRunner.class)
public class TopOnHostExample {

    @Test
    public void host() throws Exception {
        String adapter = System.getProperty("topon.adapter");
        if (adapter == null) {
            return;
        }
        run(adapter, System.getProperty("topon.serverExtra", "{}"), Boolean.getBoolean("topon.bidding"),
                Integer.getInteger("topon.seconds", 6));
    }

    /** Runs the adapter as TopOn would and returns the printed lines. */
    public static List<String> run(String adapterClass, String serverExtraJson, boolean bidding, int seconds) throws Exception {
        final List<String> out = new ArrayList<>();
        // The host shows an ad once the load or bid callback has returned, as TopOn does.
        final Handler main = new Handler(Looper.getMainLooper());
        final Activity activity = Robolectric.setupActivity(Activity.class);
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final Map<String, Object> serverExtra = new HashMap<>();
        JSONObject json = new JSONObject(serverExtraJson);
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            serverExtra.put(key, json.get(key));
        }
        ValnoLixServer valnolixServer = Boolean.getBoolean("topon.valnolixServer") ? new ValnoLixServer() : null;
        if (valnolixServer != null) {
            System.setProperty(ServerUrl.BASE_URL_PROPERTY, valnolixServer.baseUrl());
        }
        MsdkServer ytServer = Boolean.getBoolean("topon.ytServer") ? new MsdkServer() : null;
        String partner = System.getProperty("topon.ytPartner");
        PtgServerStandIn ptgServer = ytServer != null && "ytfw".equals(partner) ? new PtgServerStandIn() : null;
        if (ytServer != null) {
            System.setProperty(MSDKUtil.SERVER_PROPERTY, ytServer.baseUrl());
            String app = json.optString("app_id");
            String slot = json.optString("slot_id", json.optString("unit_id"));
            ytServer.addSlot(app, slot, System.getProperty("topon.ytPrice", "100"));
            if (partner != null) {
                ytServer.addPlacement(app, partner, partner + "-app", partner + "-token", slot, slot, 5, "0");
            }
            if (ptgServer != null) {
                // The Ptg SDK of the YT-FW partner: its media has the slot as splash, native express and reward.
                for (int type : new int[]{6, 8, 100}) {
                    ptgServer.addSlot(partner + "-app", slot, type, PtgApiProvider.NAME);
                }
                ptgServer.setSecret(partner + "-app", partner + "-token");
                PreferenceUtils.putString(activity, Storage.POLICY_URL_KEY, ptgServer.url("/policy"));
            }
        }
        boolean realTime = valnolixServer != null || ytServer != null;
        final ATBaseAdAdapter adapter = (ATBaseAdAdapter) Class.forName(adapterClass).getDeclaredConstructor().newInstance();
        listen(adapter, out);
        adapter.setLoadListener(new ATCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... baseAds) {
                print(out, "onAdCacheLoaded ready=" + adapter.isAdReady());
                BaseAd ad = baseAds.length > 0 ? baseAds[0] : null;
                main.post(() -> show(adapter, ad, activity, container, out));
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                print(out, "onAdLoadError " + errorCode + " " + errorMsg);
            }
        });
        if (bidding) {
            ATBiddingListener biddingListener = new ATBiddingListener() {
                @Override
                public void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd baseAd) {
                    print(out, "bid " + result);
                    if (result.isSuccess) {
                        result.biddingNotice.notifyBidWin(result.price, result.price, new HashMap<String, Object>());
                        main.post(() -> show(adapter, baseAd, activity, container, out));
                    }
                }
            };
            adapter.setBiddingListener(biddingListener);
            boolean started = adapter.startBiddingRequest(activity, serverExtra, new HashMap<String, Object>(), biddingListener);
            print(out, "startBiddingRequest " + started);
        } else {
            adapter.loadCustomNetworkAd(activity, serverExtra, new HashMap<String, Object>());
        }
        if (!realTime) {
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        }
        // The ValnoLix and YT SDKs load over HTTP on their own threads: real time passes with the looper's.
        for (int tenth = 0; realTime && tenth < seconds * 10; tenth++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            startPage(activity, main, out);
        }
        adapter.destory();
        if (valnolixServer != null) {
            valnolixServer.stop();
            System.clearProperty(ServerUrl.BASE_URL_PROPERTY);
        }
        if (ytServer != null) {
            ytServer.close();
            System.clearProperty(MSDKUtil.SERVER_PROPERTY);
        }
        if (ptgServer != null) {
            ptgServer.close();
        }
        return out;
    }

    private static void listen(ATBaseAdAdapter adapter, final List<String> out) {
        if (adapter instanceof CustomBannerAdapter) {
            ((CustomBannerAdapter) adapter).setImpressionEventListener(new CustomBannerEventListener() {
                @Override public void onBannerAdShow() { print(out, "onBannerAdShow"); }
                @Override public void onBannerAdClicked() { print(out, "onBannerAdClicked"); }
                @Override public void onBannerAdClose() { print(out, "onBannerAdClose"); }
            });
        } else if (adapter instanceof CustomInterstitialAdapter) {
            ((CustomInterstitialAdapter) adapter).setImpressListener(new CustomInterstitialEventListener() {
                @Override public void onInterstitialAdShow() { print(out, "onInterstitialAdShow"); }
                @Override public void onInterstitialAdClicked() { print(out, "onInterstitialAdClicked"); }
                @Override public void onInterstitialAdClose() { print(out, "onInterstitialAdClose"); }
                @Override public void onInterstitialAdVideoStart() { print(out, "onInterstitialAdVideoStart"); }
                @Override public void onInterstitialAdVideoEnd() { print(out, "onInterstitialAdVideoEnd"); }
                @Override public void onInterstitialAdVideoError(String code, String msg) { print(out, "onInterstitialAdVideoError " + code); }
            });
        } else if (adapter instanceof CustomRewardVideoAdapter) {
            ((CustomRewardVideoAdapter) adapter).setImpressionListener(new CustomRewardedVideoEventListener() {
                @Override public void onRewardedVideoAdPlayStart() { print(out, "onRewardedVideoAdPlayStart"); }
                @Override public void onRewardedVideoAdPlayEnd() { print(out, "onRewardedVideoAdPlayEnd"); }
                @Override public void onRewardedVideoAdPlayFailed(String code, String msg) { print(out, "onRewardedVideoAdPlayFailed " + code); }
                @Override public void onRewardedVideoAdPlayClicked() { print(out, "onRewardedVideoAdPlayClicked"); }
                @Override public void onReward() { print(out, "onReward"); }
                @Override public void onRewardedVideoAdClosed() { print(out, "onRewardedVideoAdClosed"); }
            });
        } else if (adapter instanceof CustomSplashAdapter) {
            ((CustomSplashAdapter) adapter).setImpressionListener(new CustomSplashEventListener() {
                @Override public void onSplashAdShow() { print(out, "onSplashAdShow"); }
                @Override public void onSplashAdClicked() { print(out, "onSplashAdClicked"); }
                @Override public void onSplashAdDismiss() { print(out, "onSplashAdDismiss"); }
            });
        }
    }

    private static void show(ATBaseAdAdapter adapter, BaseAd baseAd, Activity activity, FrameLayout container, final List<String> out) {
        if (adapter instanceof CustomBannerAdapter) {
            container.addView(((CustomBannerAdapter) adapter).getBannerView());
        } else if (adapter instanceof CustomInterstitialAdapter) {
            ((CustomInterstitialAdapter) adapter).show(activity);
        } else if (adapter instanceof CustomRewardVideoAdapter) {
            ((CustomRewardVideoAdapter) adapter).show(activity);
        } else if (adapter instanceof CustomSplashAdapter) {
            ((CustomSplashAdapter) adapter).show(activity, container);
        } else if (baseAd instanceof CustomNativeAd) {
            CustomNativeAd ad = (CustomNativeAd) baseAd;
            ad.setNativeEventListener(new CustomNativeEventListener() {
                @Override public void onAdImpressed() { print(out, "notifyAdImpression"); }
                @Override public void onAdClicked() { print(out, "notifyAdClicked"); }
                @Override public void onAdDislikeButtonClick() { print(out, "notifyAdDislikeClick"); }
                @Override public void onAdVideoStart() { print(out, "notifyAdVideoStart"); }
                @Override public void onAdVideoEnd() { print(out, "notifyAdVideoEnd"); }
                @Override public void onAdVideoPlayFail(String code, String msg) { print(out, "notifyAdVideoVideoPlayFail " + code); }
            });
            if (ad.isNativeExpress()) {
                print(out, "native express");
                container.addView(ad.getAdMediaView());
            } else {
                print(out, "native title=" + ad.getTitle() + " cta=" + ad.getCallToActionText());
                FrameLayout root = new FrameLayout(activity);
                TextView title = new TextView(activity);
                title.setText(ad.getTitle());
                root.addView(title);
                ATNativePrepareInfo info = new ATNativePrepareInfo();
                info.setClickViewList(new ArrayList<View>(Collections.singletonList(title)));
                ad.prepare(root, info);
                container.addView(root);
            }
        }
        print(out, "show requested");
    }

    /**
     * Starts the page the ad asked for, as Android would. A Ptg reward page's script is played by
     * -Dtopon.pageEvents (codes, e.g. "1,4": click, close), sent through its JS bridge 1 s later.
     * A service the app asks for is started too, and the last download state broadcast is printed.
     */
    private static void startPage(Activity activity, Handler main, final List<String> out) throws Exception {
        Intent service = Shadows.shadowOf(activity.getApplication()).getNextStartedService();
        if (service != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            print(out, "started " + type.getSimpleName());
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        List<Intent> sent = Shadows.shadowOf(activity.getApplication()).getBroadcastIntents();
        Object status = sent.isEmpty() ? null : sent.get(sent.size() - 1).getSerializableExtra("download_extra");
        if (status instanceof DownloadStatus) {
            print(out, "download " + sent.get(sent.size() - 1).getAction() + " status " + ((DownloadStatus) status).code
                    + " " + ((DownloadStatus) status).currentBytes + "/" + ((DownloadStatus) status).totalBytes);
        }
        Shadows.shadowOf(activity.getApplication()).clearBroadcastIntents();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return;
        }
        final Activity page = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        print(out, "started " + page.getClass().getSimpleName());
        main.postDelayed(() -> {
            for (String event : System.getProperty("topon.pageEvents", "").split(",")) {
                if (!event.isEmpty() && page instanceof PtgRewardVideoPortraitActivity) {
                    print(out, "page event " + event);
                    ((PtgRewardVideoPortraitActivity) page).rewardState.webContainer.bridge.sendEvent(Integer.parseInt(event), null);
                }
            }
        }, 1000);
        main.postDelayed(() -> print(out, page.isFinishing() ? "page finished" : "page open"), 2000);
    }

    private static void print(List<String> out, String line) {
        System.out.println("[topon] " + line);
        out.add(line);
    }
}
