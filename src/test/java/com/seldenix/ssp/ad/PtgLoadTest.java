package com.seldenix.ssp.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ptg.PtgServerStandIn;

/** Ads loaded through the SDK's own network from the Ptg ad server. */
@RunWith(RobolectricTestRunner.class)
public class PtgLoadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PtgSDKConfig config = new PtgSDKConfig.Builder().setMediaId("m2").setMediaSecret("sec").build();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private PtgServerStandIn server;

    @Before
    public void startSdk() throws Exception {
        PtgBootstrapTest.warmGraphics();
        LruDiskUtils.get(context).file("hx_sdk_config_for_policy").delete();
        server = new PtgServerStandIn();
        server.addSlot("m2", "sp", 6, PtgApiProvider.NAME);
        server.addSlot("m2", "rv", 100, PtgApiProvider.NAME);
        server.addSlot("m2", "nx", 8, PtgApiProvider.NAME);
        server.addSlot("m2", "empty", 6, PtgApiProvider.NAME);
        server.noFill("empty");
        PreferenceUtils.putString(context, Storage.POLICY_URL_KEY, server.url("/policy"));
        PtgAdSdk.init(context, config, null);
        PtgBootstrapTest.await(() -> server.url("/api/ad").equals(config.getPtgApiUrl()));
    }

    @After
    public void stopServer() {
        server.close();
    }

    private final PtgAdNative.SplashAdListener splashListener = new PtgAdNative.SplashAdListener() {
        public void onError(AdError e) { events.add(e.getErrorCode()); }
        public void onSplashAdLoad(PtgSplashAd ad) { events.add(ad); }
        public void onTimeout() { }
    };

    @Test
    public void splashLoadedFromAdServer() throws Exception {
        PtgAdSdk.get().loadSplashAd(context, new AdSlot.Builder().setPtgSlotId("sp").build(), splashListener);
        PtgBootstrapTest.await(() -> events.size() == 1);
        PtgSplashAdImpl ad = (PtgSplashAdImpl) events.get(0);
        assertEquals(100, ad.getEcpm());
        assertEquals("ad of sp", ad.adData.material.title);
        FrameLayout container = new FrameLayout(context);
        ad.showAd(container);
        assertSame(ad.presenter.splashView, container.getChildAt(0));
    }

    @Test
    public void rewardLoadedThenCached() throws Exception {
        PtgAdSdk.get().loadRewardVideoAd(context, new AdSlot.Builder().setPtgSlotId("rv").build(),
                new PtgAdNative.RewardVideoAdListener() {
                    public void onError(AdError e) { events.add(e.getErrorCode()); }
                    public void onRewardVideoAdLoad(PtgRewardVideoAd ad) { events.add("load"); }
                    public void onRewardVideoCached(PtgRewardVideoAd ad) { events.add(ad); }
                });
        PtgBootstrapTest.await(() -> events.size() == 2);
        assertEquals("load", events.get(0));
        RewardVideoAdImpl ad = (RewardVideoAdImpl) ((RewardVideoAdWrapper) events.get(1)).ad;
        assertTrue(ad.adData.cached);
        assertTrue(RewardVideoCache.getInstance(context).isCached(ad.adData.ruleId()));
    }

    @Test
    public void nativeExpressLoadedAndRendered() throws Exception {
        PtgAdSdk.get().loadNativeExpressAd(context, new AdSlot.Builder().setPtgSlotId("nx").build(),
                new PtgAdNative.NativeExpressAdListener() {
                    public void onError(AdError e) { events.add(e.getErrorCode()); }
                    public void onNativeExpressAdLoad(PtgNativeExpressAd ad) { events.add(ad); }
                });
        PtgBootstrapTest.await(() -> events.size() == 1);
        PtgNativeExpressAd ad = (PtgNativeExpressAd) events.get(0);
        ad.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
            public void onAdClicked() { }
            public void onAdShow() { }
            public void onAdDismiss() { }
            public void onRenderFail(AdError e) { }
            public void onRenderSuccess(View view) { events.add(view); }
        });
        // As the YT-FW adapter does: the view first, then render; render success is reported once.
        View view = ad.getExpressAdView();
        ad.render();
        ad.render();
        assertEquals(List.of(ad, view), events);
        assertSame(view, ad.getExpressAdView());
        assertEquals("ad of nx", ad.getAdvertData().getTitle());
    }

    @Test
    public void videoViewPlacedBeforeRenderStaysPlaced() {
        AdData adData = new AdData();
        adData.creative = new AdMaterial2();
        adData.creative.video = new VideoMaterial(640, 360, server.url("/v.mp4"), null);
        NativeAdWrapper wrapper = new NativeAdWrapper(context, adData, null);
        // As the YT-FW self-render adapter may: the media view placed first, then render.
        FrameLayout container = new FrameLayout(context);
        container.addView(wrapper.getMediaView());
        wrapper.render();
        assertSame(container, wrapper.mediaView.getParent());
    }

    @Test
    public void bidTrackedOnLoad() throws Exception {
        PtgAdSdk.get().loadNativeExpressAd(context, new AdSlot.Builder().setPtgSlotId("nx").build(),
                new PtgAdNative.NativeExpressAdListener() {
                    public void onError(AdError e) { events.add(e.getErrorCode()); }
                    public void onNativeExpressAdLoad(PtgNativeExpressAd ad) { events.add(ad); }
                });
        PtgBootstrapTest.await(() -> events.size() == 1);
        NativeExpressAdWrapper ad = (NativeExpressAdWrapper) events.get(0);
        assertEquals(0, ad.loadState.state);
        assertEquals("100", ad.loadState.extraMap.values.get("price"));
        PtgBootstrapTest.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("/track?t=win&e=inAppBidSuc"))
                && server.requests.stream().anyMatch(r -> r.startsWith("/track?t=sel&e=bidSel")));
    }

    @Test
    public void emptyAnswerGives10001() throws Exception {
        PtgAdSdk.get().loadSplashAd(context, new AdSlot.Builder().setPtgSlotId("empty").build(), splashListener);
        PtgBootstrapTest.await(() -> events.size() == 1);
        assertEquals(10001, events.get(0));
    }
}
