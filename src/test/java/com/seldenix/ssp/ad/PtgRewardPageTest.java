package com.seldenix.ssp.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.helper.imp.SensorListener;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;
import com.seldenix.ssp.ad.ptgapi.activity.PtgRewardVideoPortraitActivity;
import com.seldenix.ssp.ad.ptgapi.download.DownloadService;
import com.seldenix.ssp.ad.ptgapi.download.beans.RequestInfo;
import com.seldenix.ssp.ad.ptgapi.widget.web.FeedBackWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import standin.ptg.PtgServerStandIn;

/** The Ptg reward page, and the shake sensor registration. */
@RunWith(RobolectricTestRunner.class)
public class PtgRewardPageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private PtgServerStandIn server;

    private final PtgRewardVideoAd.RewardAdInteractionListener recorder = new PtgRewardVideoAd.RewardAdInteractionListener() {
        public void onAdShow() { events.add("show"); }
        public void onAdVideoBarClick() { events.add("click"); }
        public void onAdClose() { events.add("close"); }
        public void onVideoStart() { }
        public void onVideoPause() { }
        public void onVideoResume() { }
        public void onVideoProgressUpdate(long d, long r) { events.add("progress" + d + "/" + r); }
        public void onVideoComplete() { }
        public void onVideoError(int code, String msg) { }
        public void onSkippedVideo() { }
        public void onRenderError(AdError e) { events.add(e.getErrorCode()); }
        public void onRewardVerify(boolean ok, Bundle extra) { events.add("verify" + ok); }
    };

    @After
    public void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    /** Loads the stand-in's reward ad, shows it and opens the page its launch intent names. */
    private ActivityController<PtgRewardVideoPortraitActivity> openPage() throws Exception {
        PtgBootstrapTest.warmGraphics();
        LruDiskUtils.get(context).file("hx_sdk_config_for_policy").delete();
        server = new PtgServerStandIn();
        server.addSlot("m4", "rv", 100, PtgApiProvider.NAME);
        server.setSecret("m4", "sec");
        PreferenceUtils.putString(context, Storage.POLICY_URL_KEY, server.url("/policy"));
        PtgSDKConfig config = new PtgSDKConfig.Builder().setMediaId("m4").setMediaSecret("sec").build();
        PtgAdSdk.init(context, config, null);
        PtgBootstrapTest.await(() -> server.url("/api/ad").equals(config.getPtgApiUrl()));

        PtgAdSdk.get().loadRewardVideoAd(context, new AdSlot.Builder().setPtgSlotId("rv").build(),
                new PtgAdNative.RewardVideoAdListener() {
                    public void onError(AdError e) { events.add(e.getErrorCode()); }
                    public void onRewardVideoAdLoad(PtgRewardVideoAd ad) { events.add(ad); }
                    public void onRewardVideoCached(PtgRewardVideoAd ad) { }
                });
        PtgBootstrapTest.await(() -> events.size() == 1);
        ad = (RewardVideoAdImpl) ((RewardVideoAdWrapper) events.remove(0)).ad;
        ad.setRewardAdInteractionListener(recorder);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ad.showRewardVideoAd(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ad.id, intent.getStringExtra("VIDEO_ADVERT_ID"));
        return Robolectric.buildActivity(PtgRewardVideoPortraitActivity.class, intent).setup();
    }

    private RewardVideoAdImpl ad;

    @Test
    public void rewardPageShowsAndCloses() throws Exception {
        ActivityController<PtgRewardVideoPortraitActivity> page = openPage();
        RewardState state = page.get().rewardState;
        assertNotNull(state.webContainer.webView);
        assertTrue(state.isVideo);
        PtgBootstrapTest.await(() -> events.contains("show"));

        page.get().onBackPressed();
        assertFalse(page.get().isFinishing());
        // The page's script reports a click, then the close.
        state.webContainer.bridge.sendEvent(RewardState.EVENT_CLICK, null);
        state.webContainer.bridge.sendEvent(RewardState.EVENT_CLOSE, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("click", "close"), events.subList(events.size() - 2, events.size()));
        assertTrue(page.get().isFinishing());
        assertNull(AdRegistry2.getInstance().ads.get(ad.id));
    }

    @Test
    public void downloadAdClickStartsItsDownload() throws Exception {
        System.setProperty("ptg.rv.download", "com.example.game");
        ActivityController<PtgRewardVideoPortraitActivity> page;
        try {
            page = openPage();
        } finally {
            System.clearProperty("ptg.rv.download");
        }
        assertEquals(0, ad.adData.actionType);
        assertNotNull(PendingUninstall.downloadBridges.get(AdEncryptor.encrypt(server.url("/media/rv.apk"))));

        page.get().rewardState.webContainer.bridge.sendEvent(RewardState.EVENT_CLICK, null);
        shadowOf(Looper.getMainLooper()).idle();
        RequestInfo info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                .getParcelableExtra(DownloadService.EXTRA_REQUEST);
        assertEquals(server.url("/media/rv.apk"), info.url);
        assertEquals("com.example.game", info.packageName);
    }

    @Test
    public void rewardVerifiedByServer() throws Exception {
        RewardState state = openPage().get().rewardState;
        state.webContainer.bridge.startRewardRequest();
        PtgBootstrapTest.await(() -> events.contains("verifytrue"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/reward?")));
        assertFalse(AdRequestHelper.sdkReady.get());
    }

    @Test
    public void bridgeProgressAndFeedback() throws Exception {
        PtgRewardVideoPortraitActivity page = openPage().get();
        RewardState state = page.rewardState;
        state.webContainer.bridge.onVideoProgress(12);
        assertTrue(events.contains("progress15/3"));

        new FeedbackJsCallback(state, new FeedBackWebView(page), page)
                .onSubmit("{\"action\":\"rv\",\"dataKey\":\"reason\",\"dataValue\":\"dull\"}");
        assertEquals("dull", AdLoadState.find(state.adStates, "rv").extraMap.values.get("reason"));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        PtgBootstrapTest.await(() -> server.requests.stream().anyMatch(r -> r.contains("e=feedback") && r.contains("reason=dull")));
    }

    @Test
    public void missingAdDataGives10016AndCloses() {
        List<PtgRewardVideoAd.RewardAdInteractionListener> listeners = new ArrayList<>();
        listeners.add(recorder);
        AdRegistry2.getInstance().rewardListeners.put("gone", listeners);
        Intent intent = new Intent(context, PtgRewardVideoPortraitActivity.class).putExtra("VIDEO_ADVERT_ID", "gone");
        PtgRewardVideoPortraitActivity page = Robolectric.buildActivity(PtgRewardVideoPortraitActivity.class, intent).setup().get();
        assertEquals(List.of(10016, "close"), events);
        assertTrue(page.isFinishing());
    }

    @Test
    public void shakeSensorRegisteredOncePerKey() {
        SensorListener listener = new SensorListener(null);
        SensorRegistrar registrar = new SensorRegistrar(context);
        registrar.registerSensor("k1", listener);
        assertFalse(AdLoader.listeners.containsKey("k1"));

        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        registrar.registerSensor("k1", listener);
        assertTrue(AdLoader.listeners.containsKey("k1"));
        assertFalse(listener.hasGyroscope);

        AdLoader.cancelFlags.put("k2", new java.util.concurrent.atomic.AtomicBoolean(true));
        registrar.registerSensor("k2", new SensorListener(null));
        assertFalse(AdLoader.listeners.containsKey("k2"));
        assertFalse(AdLoader.cancelFlags.containsKey("k2"));
    }
}
