package com.valnolix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnolix.ads.common.net.HttpDispatcherHolder;
import com.valnolix.ads.common.net.ServerUrl;
import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.utils.DeepLinkHelper;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.ViewVisibilityUtils;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.common.video.cache.VideoCacheManager;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.ValnoLixInitConfig;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.nativead.NativeAdEventListener;
import com.valnolix.ads.core.nativead.ValnoLixNativeAd;
import com.valnolix.ads.core.nativead.ValnoLixNativeAdData;
import com.valnolix.ads.core.nativead.ValnoLixNativeAdLoadListener;
import com.valnolix.ads.core.nativeex.NativeExpressAd;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressAd;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressAdLoadListener;
import com.valnolix.ads.core.ui.ValnoLixWebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import standin.valnolix.ValnoLixServer;

@RunWith(RobolectricTestRunner.class)
public class ValnoLixNativeTest {

    private ValnoLixServer server;
    private Activity activity;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = new ValnoLixServer();
        System.setProperty(ServerUrl.BASE_URL_PROPERTY, server.baseUrl());
        ValnoLixAdSdk.initComplete = false;
        HttpDispatcherHolder.dispatcher = null;
        NetworkMonitor.instance = null;
        ImageLoader.instance = null;
        ValnoLixAdSdk.getInstance().init(RuntimeEnvironment.getApplication(),
                new ValnoLixInitConfig.Builder().setAppId("1001").setToken("tok-1").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.getProperties().stringPropertyNames().stream().filter(k -> k.startsWith("valnolix.")).forEach(System::clearProperty);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private FrameLayout shown(int w, int h) {
        FrameLayout root = new FrameLayout(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(root, new FrameLayout.LayoutParams(w, h));
        return root;
    }

    private List<ValnoLixNativeAdData> loadNative(String slotId) throws Exception {
        AtomicReference<List<ValnoLixNativeAdData>> ads = new AtomicReference<>();
        new ValnoLixNativeAd(activity, new ValnoLixAdSlot.Builder().setSlotId(slotId).setAdType(1).setMaxAdNum(2).build(),
                new ValnoLixNativeAdLoadListener() {
                    @Override public void onAdLoadFail(AdError error) { }
                    @Override public void onAdLoadSuccess(List<ValnoLixNativeAdData> list) { ads.set(list); }
                }).loadAd();
        await(() -> ads.get() != null);
        return ads.get();
    }

    private final NativeAdEventListener eventListener = new NativeAdEventListener() {
        @Override public void onAdExposed() { events.append("exposed;"); }
        @Override public void onAdClicked() { events.append("clicked;"); }
        @Override public void onAdClose() { events.append("close;"); }
        @Override public void onShowError(AdError error) { events.append("error;"); }
    };

    @Test
    public void nativeAdLoadsBindsClicksAndCloses() throws Exception {
        List<ValnoLixNativeAdData> ads = loadNative("5005");
        assertEquals(2, ads.size());
        ValnoLixNativeAdData ad = ads.get(0);
        assertEquals("Ad 5005-0", ad.getTitle());
        FrameLayout root = shown(600, 400);
        root.addView(ad.getAdMediaView());
        TextView cta = new TextView(activity);
        View close = new View(activity);
        root.addView(cta);
        root.addView(close);
        ad.setNativeAdEventListener(eventListener);

        ad.bindAdToView(activity, root, Collections.singletonList(cta), close);
        await(() -> events.toString().contains("exposed;"));
        cta.performClick();
        close.performClick();

        assertEquals("exposed;clicked;close;", events.toString());
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ValnoLixWebActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/landing/5005-0", landing.getStringExtra(ValnoLixWebActivity.EXTRA_URL));
    }

    @Test
    public void bindWithoutRootIsShowError() throws Exception {
        ValnoLixNativeAdData ad = loadNative("5005").get(0);
        ad.setNativeAdEventListener(eventListener);

        ad.bindAdToView(activity, null, null, null);

        assertEquals("error;", events.toString());
    }

    @Test
    public void expressRendersEachTemplateAndCloses() throws Exception {
        AtomicReference<List<NativeExpressAd>> ads = new AtomicReference<>();
        new ValnoLixNativeExpressAd(activity, new ValnoLixAdSlot.Builder().setSlotId("6006")
                .setExpressViewAcceptedSize(320, 0).setFetchTime(5000).build(),
                new ValnoLixNativeExpressAdLoadListener() {
                    @Override public void onAdLoadFail(AdError error) { }
                    @Override public void onAdLoadSuccess(List<NativeExpressAd> list) { ads.set(list); }
                }).loadAd();
        await(() -> ads.get() != null);
        NativeExpressAd ad = ads.get().get(0);
        ValnoLixNativeExpressADListener listener = new ValnoLixNativeExpressADListener() {
            @Override public void onRenderFail(AdError error) { events.append("fail ").append(error.getCode()).append(';'); }
            @Override public void onRenderSuccess(View view) { events.append("rendered;"); }
            @Override public void onAdPresent() { events.append("present;"); }
            @Override public void onAdClicked() { events.append("clicked;"); }
            @Override public void onAdClosed(View view) { events.append("closed;"); }
        };

        for (int templateId = 14; templateId <= 18; templateId++) {
            ad.entry.settings.templateId = templateId;
            ad.render(listener);
            assertNotNull(ad.getExpressAdView().findViewWithTag("jt_express_close"));
        }
        shown(-1, -2).addView(ad.getExpressAdView());
        await(() -> events.toString().contains("present;"));
        ad.getExpressAdView().performClick();
        ad.getExpressAdView().findViewWithTag("jt_express_close").performClick();
        ad.entry.settings.templateId = 99;
        ad.render(listener);

        assertEquals("rendered;rendered;rendered;rendered;rendered;present;clicked;closed;fail 40002;", events.toString());
    }

    @Test
    public void deepLinkOpensInstalledAppElseLandingPage() throws Exception {
        System.setProperty("valnolix.7007.deeplink", "shop://item/1");
        AdEntry entry = loadNative("7007").get(0).entry;
        ComponentName target = new ComponentName("com.example.shop", "com.example.shop.Open");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("shop");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(target, filter);

        DeepLinkHelper.openDeepLink(activity, entry, null, null);
        assertEquals("shop://item/1", shadowOf(activity).getNextStartedActivity().getDataString());

        entry.info.deeplinkUrl = "nowhere://item/1";
        DeepLinkHelper.openDeepLink(activity, entry, null, null);
        assertEquals(ValnoLixWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        await(() -> !server.requests("/track/deeplink_fail").isEmpty() && server.requests("/log").size() == 3);
        int[] types = new int[3];
        for (int i = 0; i < 3; i++) {
            types[i] = new JSONObject(server.requests("/log").get(i).body).getInt("eventType");
        }
        java.util.Arrays.sort(types);
        assertEquals("[7, 7, 9]", java.util.Arrays.toString(types));
    }

    @Test
    public void nativeVideoAdPlaysInItsMediaView() throws Exception {
        System.setProperty("valnolix.5050.video", "true");
        ValnoLixNativeAdData ad = loadNative("5050").get(0);
        String cached = Uri.fromFile(VideoCacheManager.getInstance().videoCache.fileFor(ad.entry.info.videoUrl)).toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached), new ShadowMediaPlayer.MediaInfo(1000, 0));
        shown(320, 180).addView(ad.getAdMediaView());
        VideoPlayerView player = (VideoPlayerView) ((FrameLayout) ad.getAdMediaView()).getChildAt(0);

        await(() -> player.mPlayerController.mediaPlayer != null);
        player.mPlayerController.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        await(player::isPlaying);
    }

    @Test
    public void visibleOnlyWhenShownAndAThirdOnScreen() {
        FrameLayout view = shown(300, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ViewVisibilityUtils.isViewVisible(view));

        view.setVisibility(View.GONE);
        assertFalse(ViewVisibilityUtils.isViewVisible(view));
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(-280);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ViewVisibilityUtils.isViewVisible(view));
    }
}
