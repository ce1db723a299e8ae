package xyz.calretra.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.asnp.AsnpServer;
import xyz.calretra.ad.model.impl.db.StrategyEventDBModel;
import xyz.calretra.ad.publish.ASNPInitConfig;
import xyz.calretra.common.v2.encrypt.LinkedEncryptManager;
import xyz.calretra.common.v2.encrypt.ILinkedEncrypt;
import xyz.calretra.ad.publish.ad.splash.SplashAd;
import xyz.calretra.ad.publish.ad.splash.ISplashAdConfig;
import xyz.calretra.ad.publish.ad.s2s.CalreTraS2SManager;
import xyz.calretra.ad.publish.ad.nativead.NativeAd;
import xyz.calretra.ad.publish.ad.nativead.INativeRenderListener;
import xyz.calretra.ad.publish.ad.nativead.INativeAdListener;
import xyz.calretra.ad.publish.ad.nativead.INativeAdItem;
import xyz.calretra.ad.publish.ad.nativead.INativeAdConfig;
import xyz.calretra.ad.publish.ad.IAdListener;
import xyz.calretra.ad.publish.ad.intersitital.IInterstitialAdConfig;
import xyz.calretra.ad.publish.ad.intersitital.InterstitialAd;
import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.AdRootLayout;
import xyz.calretra.ad.publish.ad.nativead.INativeExpressListener;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdConfig;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdItem;
import xyz.calretra.ad.publish.ad.unified.IUnifiedAdListener;
import xyz.calretra.ad.publish.ad.unified.UnifiedAd;
import xyz.calretra.ad.publish.ad.unified.view.ASNPUnifiedExpressContainer;
import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.adapter.asnp.ASNPInitMediation;
import xyz.calretra.amps.adapter.asnp.ASNPUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.inner.AMPSAdEvents;
import xyz.calretra.amps.inner.AMPSMediation;

/** Fetch from the loopback ad server, unified, splash and native express ads, the ASNP channel in
 *  AMPS and the S2S bid token. */
@RunWith(RobolectricTestRunner.class)
public class AsnpLoadTest {

    private AsnpServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = new AsnpServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void configure(String appId) throws Exception {
        ConfigImpl config = ConfigManager.getInstance().getOrCreateImplement(activity);
        config.init(new ASNPInitConfig.Builder().setAppId(appId).build());
        try (java.io.InputStream in = new java.net.URL(server.configUrl()).openStream()) {
            config.updateConfig(new String(in.readAllBytes(), "UTF-8"), null);
        }
    }

    private static IUnifiedAdConfig spec(String spaceId, int count) {
        return new IUnifiedAdConfig.Builder().setAdCount(count).setSpaceID(spaceId).build();
    }

    @Test
    public void loaderFetchesEncryptedAdsFromLoopbackServerAndKeepsStrategyEvents() throws Exception {
        server.strategySpaces.add("sp10");
        configure("app1");
        ConfigImpl config = ConfigManager.getInstance().getOrCreateImplement(activity);
        List<Object> heard = Collections.synchronizedList(new ArrayList<>());
        AdLoadListener listener = new AdLoadListener() {
            public void onAdLoaded(List<AdContext> ads) { heard.addAll(ads); }
            public void onError(AdError error) { heard.add(error); }
        };
        AdLoader loader = new AdLoader(activity, AdType.UNIFIED);
        loader.setListener(listener);
        loader.load(config.getConfig(), config.getConfigResponse(false), spec("sp10", 2), new AdRequestContext());
        await(() -> !heard.isEmpty());

        assertEquals(2, heard.size());
        AdContext first = (AdContext) heard.get(0);
        assertEquals(100, first.getBidModel().getPrice());
        assertEquals("sp10", first.getAdConfig().getSpaceID());
        assertTrue(server.requests.get(1).startsWith("POST /ad ") && server.requests.get(1).contains("\"tagid\":\"sp10\""));
        assertEquals(1, AdManager.getInstance().getOrCreateImplement(activity).getCachedEvents("sp10", "100").size());
        AdDbHelper db = AdDbManager.getInstance().getOrCreateImplement(activity);
        BooleanSupplier stored = () -> !db.query(StrategyEventDBModel.class, db.whereEquals("spaceId"), new String[]{"sp10"}, null, -1).isEmpty();
        await(stored);
        assertTrue(stored.getAsBoolean());

        heard.clear();
        AdLoader empty = new AdLoader(activity, AdType.UNIFIED);
        empty.setListener(listener);
        empty.load(config.getConfig(), config.getConfigResponse(false), spec("", 1), new AdRequestContext());
        await(() -> !heard.isEmpty());
        assertEquals(AdError.ERROR_REQUEST_FAILED, heard.get(0));
    }

    @Test
    public void unifiedItemReportsExposureAndClick() throws Exception {
        configure("app1");
        List<IUnifiedAdItem> items = new ArrayList<>();
        new UnifiedAd(activity, spec("sp9", 1)).loadAd(new IUnifiedAdListener() {
            public void onAdLoaded(List<IUnifiedAdItem> loaded) { items.addAll(loaded); }
            public void onAdLoadFailed(int code, String msg) { }
        });
        await(() -> !items.isEmpty());
        IUnifiedAdItem item = items.get(0);
        assertEquals("Ad 0 of sp9", item.getTitle());
        assertEquals(100, item.getBidding().getECPM());

        List<String> events = new ArrayList<>();
        item.setExpressListener(new INativeExpressListener() {
            public void onAdShown() { }
            public void onAdClosed() { }
            public void onAdExposure() { events.add("exposure"); }
        });
        item.setInteractiveListener(() -> events.add("click"));
        ASNPUnifiedExpressContainer container = new ASNPUnifiedExpressContainer(activity);
        TextView title = new TextView(activity);
        container.addView(title);
        item.bindAdToRootContainer(activity, container, Collections.singletonList(title));
        activity.setContentView(container, new FrameLayout.LayoutParams(600, 300));
        await(() -> events.contains("exposure"));
        title.performClick();

        assertEquals("[exposure, click]", events.toString());
        assertEquals(server.baseUrl() + "/landing/sp9",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void loadBeforeInitFails() {
        ConfigManager.getInstance().getOrCreateImplement(activity).init(null);
        List<Integer> codes = new ArrayList<>();
        new UnifiedAd(activity, spec("sp1", 1)).loadAd(new IUnifiedAdListener() {
            public void onAdLoaded(List<IUnifiedAdItem> loaded) { }
            public void onAdLoadFailed(int code, String msg) { codes.add(code); }
        });
        assertEquals(Collections.singletonList(AdPresenter.ERROR_NOT_INIT), codes);
    }

    @Test
    public void asnpChannelLoadsThroughAmpsAndReportsExposureAndClick() throws Exception {
        JSONObject config = new JSONObject()
                .put("channels", new JSONObject().put("asnp", new JSONObject()
                        .put("init", ASNPInitMediation.class.getName()).put("appId", "app8")))
                .put("spaces", new JSONObject().put("space8", new JSONArray().put(new JSONObject()
                        .put("channel", "asnp").put("adapter", ASNPUnifiedNativeAdapter.class.getName())
                        .put("spaceId", "sp8").put("ecpm", 50).put("bidding", false))));
        Map<String, Map<String, Object>> extras = new HashMap<>();
        extras.put(ASNPInitMediation.LOCAL_EXTRA_KEY, Collections.singletonMap(ASNPInitMediation.EXTRA_CONFIG_URL, server.configUrl()));
        AMPSSDK.init(activity, new AMPSInitConfig.Builder().setAppId("host").setOptionInfoMap(config.toString())
                .setLocalExtraMap(extras).build(), new IAMPSInitCallback() {
            public void successCallback() { }
            public void failCallback(AMPSError error) { }
        });
        List<String> events = new ArrayList<>();
        List<AMPSBaseAdapter> winners = new ArrayList<>();
        AMPSMediation mediation = new AMPSMediation(activity, new AMPSRequestParameters.Builder().setSpaceId("space8")
                .setTimeOut(1500).setAdCount(1).build(), new AMPSAdEvents() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClicked() { events.add("click"); }
        }, new AMPSMediation.Callback() {
            public void onLoaded(AMPSBaseAdapter winner) { winners.add(winner); }
            public void onFailed(AMPSError error) { events.add("failed " + error); }
        });
        mediation.load();
        await(() -> !winners.isEmpty() || !events.isEmpty());

        AMPSUnifiedNativeItem item = ((AMPSUnifiedNativeAdapter<?>) winners.get(0)).getUnifiedNativeItems().get(0);
        assertEquals("Ad 0 of sp8", item.getTitle());
        AMPSUnifiedRootContainer root = new AMPSUnifiedRootContainer(activity);
        TextView title = new TextView(activity);
        root.addView(title);
        activity.setContentView(root, new FrameLayout.LayoutParams(600, 300));
        item.bindAdToRootContainer(activity, root, Collections.<View>singletonList(title), new ArrayList<>());
        await(() -> events.contains("show"));
        title.performClick();

        assertEquals("[show, click]", events.toString());
        assertTrue(server.requests.get(0).startsWith("GET /config"));
        mediation.destroy();
    }

    @Test
    public void splashLoadsShowsInContainerAndReportsClick() throws Exception {
        configure("app1");
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(300, 400));
        List<String> events = new ArrayList<>();
        SplashAd splash = new SplashAd(activity, new ISplashAdConfig.Builder()
                .setExpressSizePixel(300, 400).setSpaceID("splash1").build());
        splash.loadAd(new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
        });
        await(() -> !events.isEmpty());
        splash.showAd(container);
        await(() -> events.contains("shown"));
        container.findViewById(150001).performClick();

        assertEquals("[loaded, shown, clicked]", events.toString());
        assertEquals(server.baseUrl() + "/landing/splash1",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void interstitialLoadedThenShownOverTheActivity() throws Exception {
        configure("app1");
        List<String> events = new ArrayList<>();
        InterstitialAd interstitial = new InterstitialAd(activity, new IInterstitialAdConfig.Builder()
                .setSpaceID("inter1").build());
        interstitial.loadAd(new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdLoadFailed(int code, String msg) { events.add("failed " + code); }
            public void onAdShown() { events.add("shown"); }
        });
        await(() -> !events.isEmpty());
        interstitial.showAd(activity);
        await(() -> events.contains("shown"));

        assertEquals("[loaded, shown]", events.toString());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdRootLayout);
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("POST /ad ")).count());
    }

    @Test
    public void nativeExpressItemRendersAndReportsExposure() throws Exception {
        configure("app1");
        List<INativeAdItem> items = new ArrayList<>();
        new NativeAd(activity, new INativeAdConfig.Builder().setExpressSizePixel(600, 300)
                .setSpaceID("native1").build()).loadAd(new INativeAdListener() {
            public void onAdLoaded(List<INativeAdItem> loaded) { items.addAll(loaded); }
            public void onAdLoadFailed(int code, String msg) { }
        });
        await(() -> !items.isEmpty());
        List<String> events = new ArrayList<>();
        INativeAdItem item = items.get(0);
        item.setExpressListener(new INativeExpressListener() {
            public void onAdShown() { }
            public void onAdClosed() { }
            public void onAdExposure() { events.add("exposure"); }
        });
        item.renderAdView(new INativeRenderListener() {
            public void renderSuccess(View view) {
                events.add("rendered");
                activity.setContentView(view, new FrameLayout.LayoutParams(600, 300));
            }

            public void renderFailed() { events.add("failed"); }
        });
        await(() -> events.contains("exposure"));

        assertEquals("[rendered, exposure]", events.toString());
        assertEquals(100, item.getBidding().getECPM());
        assertEquals("Ad 0 of native1", ((TextView) activity.findViewById(120001)).getText().toString());
        await(() -> server.requests.contains("GET /img/native1.png "));
        assertTrue(server.requests.contains("GET /img/native1.png "));
    }

    @Test
    public void bidTokenCarriesThePositionEncrypted() throws Exception {
        String token = CalreTraS2SManager.getBidRequestToken(activity, "pos1");
        assertFalse(token.isEmpty());
        String json = LinkedEncryptManager.getInstance().getOrCreateImplement(activity)
                .decrypt(token, "101,1001", ILinkedEncrypt.B64Model.STEP_BY_STEP, true);
        assertEquals("pos1", new JSONObject(json).getString("appId"));
        assertTrue(new JSONObject(json).has("os"));
    }
}
