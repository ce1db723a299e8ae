package com.seldenix.ssp.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.SdkBootstrap;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ptg.PtgServerStandIn;

/** The Ptg SDK's bootstrap and dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class PtgBootstrapTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PtgSDKConfig config = new PtgSDKConfig.Builder().setMediaId("m1").setMediaSecret("sec").build();
    private final List<AdSlot> requests = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();
    private PtgServerStandIn server;
    private int successes;

    /** A network under the name the policy gives: records each request it gets. */
    private final PtgAdNative network = new PtgAdNative() {
        public String getBiddingToken(AdSlot s, int t) { return ""; }
        public void loadBannerExpressAd(Context c, AdSlot s, NativeExpressAdListener l) { }
        public void loadInteractionExpressAd(Context c, AdSlot s, InteractionExpressAdListener l) { }
        public void loadNativeExpressAd(Context c, AdSlot s, NativeExpressAdListener l) { requests.add(s); }
        public void loadRewardVideoAd(Context c, AdSlot s, RewardVideoAdListener l) { requests.add(s); }
        public void loadSplashAd(Context c, AdSlot s, SplashAdListener l) { requests.add(s); }
        public void init(Context c) { }
        public String getName() { return "net"; }
    };

    private final PtgAdNative.SplashAdListener splashListener = new PtgAdNative.SplashAdListener() {
        public void onError(AdError e) { errors.add(e.getErrorCode()); }
        public void onSplashAdLoad(PtgSplashAd ad) { }
        public void onTimeout() { }
    };

    /**
     * Loads the native graphics runtime on the main thread (a decode and a buffer copy), before
     * the SDK decodes images on its worker threads: under Robolectric's native graphics the
     * runtime's JNI class table cannot be set up first on those (the JVM aborts).
     */
    static void warmGraphics() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.graphics.Bitmap decoded = android.graphics.BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        decoded.copyPixelsToBuffer(java.nio.ByteBuffer.allocate(decoded.getByteCount()));
    }

    /** Idles the main looper until done holds (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void startSdk() throws Exception {
        LruDiskUtils.get(context).file("hx_sdk_config_for_policy").delete();
        server = new PtgServerStandIn();
        server.addSlot("m1", "s1", 6, "net");
        server.addSlot("m1", "s2", 6, "unregistered");
        PreferenceUtils.putString(context, Storage.POLICY_URL_KEY, server.url("/policy"));
        PtgAdSdk.init(context, config, new PtgAdSdk.Callback() {
            public void success() { successes++; }
            public void fail(int code, String message) { }
        });
        await(() -> server.url("/api/ad").equals(config.getPtgApiUrl()));
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void initTakesPolicyFromServer() {
        assertEquals(1, successes);
        assertNotNull(PtgAdSdk.get());
        String cached = LruDiskUtils.get(context).getAsString("hx_sdk_config_for_policy");
        assertTrue(cached.contains("\"s1\""));
    }

    @Test
    public void biddingTokenCarriesSlotAndMappedType() throws Exception {
        AdSlot slot = new AdSlot.Builder().setPtgSlotId("s1").build();
        String token = PtgAdSdk.get().getBiddingToken(slot, 1);
        JSONObject content = new JSONObject(AdEncryptor.decrypt(token, "sec"));
        assertEquals("s1", content.getString("slotId"));
        assertEquals(6, content.getInt("adType"));
        assertEquals("", PtgAdSdk.get().getBiddingToken(new AdSlot.Builder().build(), 1));
    }

    private void bootWithNetwork() throws Exception {
        SdkBootstrap.init(context, config, null, new PtgAdNative[]{network});
    }

    @Test
    public void splashDispatchedToPolicyNetwork() throws Exception {
        bootWithNetwork();
        PtgAdSdk.get().loadSplashAd(context, new AdSlot.Builder().setPtgSlotId("s1").build(), splashListener);
        await(() -> requests.size() == 1);
        assertEquals("s1-code", requests.get(0).getCodeID());
        assertEquals(6, requests.get(0).getAdType());
        assertEquals(3500, requests.get(0).getTimeoutMs());
    }

    @Test
    public void rewardDispatchedWithRewardType() throws Exception {
        bootWithNetwork();
        PtgAdSdk.get().loadRewardVideoAd(context, new AdSlot.Builder().setPtgSlotId("s1").build(), null);
        await(() -> requests.size() == 1);
        assertEquals(100, requests.get(0).getAdType());
    }

    @Test
    public void nativeExpressDispatchedWithNativeType() throws Exception {
        bootWithNetwork();
        PtgAdSdk.get().loadNativeExpressAd(context, new AdSlot.Builder().setPtgSlotId("s1").build(), null);
        await(() -> requests.size() == 1);
        assertEquals(8, requests.get(0).getAdType());
    }

    @Test
    public void unregisteredNetworkFallsBackToDefault() throws Exception {
        bootWithNetwork();
        PtgAdSdk.get().loadSplashAd(context, new AdSlot.Builder().setPtgSlotId("s2").build(), splashListener);
        await(() -> requests.size() == 1);
        assertEquals("s2-code", requests.get(0).getCodeID());
    }

    @Test
    public void emptySlotGives10008AndUnknownSlot10013() throws Exception {
        bootWithNetwork();
        PtgAdSdk.get().loadSplashAd(context, new AdSlot.Builder().build(), splashListener);
        await(() -> errors.size() == 1);
        PtgAdSdk.get().loadSplashAd(context, new AdSlot.Builder().setPtgSlotId("nope").build(), splashListener);
        await(() -> errors.size() == 2);
        assertEquals(Integer.valueOf(10008), errors.get(0));
        assertEquals(Integer.valueOf(10013), errors.get(1));
    }
}
