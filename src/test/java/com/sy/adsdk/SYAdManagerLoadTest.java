package com.sy.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sy.adsdk.adx.ad.reward.view.AdxRewardVideoView;
import com.sy.adsdk.adx.ad.splash.view.AdxSplashView;
import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.ad.SYFeedExpressAd;
import com.sy.adsdk.api.ad.SYInterstitialAd;
import com.sy.adsdk.api.ad.SYNativeAd;
import com.sy.adsdk.api.ad.SYRewardVideoAd;
import com.sy.adsdk.api.ad.SYSplashAd;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener;
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener;
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener;
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener;
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener;
import com.sy.adsdk.api.mediation.AdnAdapter;
import com.sy.adsdk.mediation.adx.adapter.SYMediationAdxAdapter;
import com.sy.adsdk.misc.AdapterManager;
import com.sy.adsdk.misc.ShakeTracker;
import com.sy.adsdk.ui.view.AdWipeOverlayView2;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import standin.syadsdk.SyAdxServer;
import xyz.calretra.amps.AmpsHostExample;

/** Banner, feed express, native, interstitial, reward and splash loads through SYAdSdk's ad manager against the
 *  loopback ad server stand-in; the ADX bootstrap; switches, wipe, native video. */
@RunWith(RobolectricTestRunner.class)
public class SYAdManagerLoadTest {
    private static SyAdxServer server;
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final List<Object> loaded = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SyAdxServer();
        System.setProperty("syad.adx.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("syad.adx.url");
        server.stop();
    }

    @Before
    public void startSdk() {
        SYAdSdk.init(RuntimeEnvironment.getApplication(), new SYAdInitConfig.Builder().setAppId("app1").build());
        SYAdSdk.start(null);
    }

    @Before
    @After
    public void resetSettings() {
        server.interactionType = 0;
        server.videoTypes.remove(AdCodeConfig.AD_TYPE_NATIVE);
        SYAdSdk.setEnableShake(true);
        SYAdSdk.setPersonalRecommend(true);
        ShakeTracker.lastTriggerTimes.clear();
    }

    private static SYAdLoadParams slot(String slotId, int count) {
        return new SYAdLoadParams.Builder().setSlotId(slotId).setAdCount(count).build();
    }

    private Object awaitLoad() throws InterruptedException {
        for (int i = 0; i < 1250 && loaded.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loaded.remove(0);
    }

    private void failed(AdError error) {
        loaded.add(error.getCode());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private List<SYFeedExpressAd> loadFeeds(String slotId, int count) throws Exception {
        SYAdSdk.getAdManger().loadFeedExpressAd(slot(slotId, count), new SYFeedExpressAdLoaderListener() {
            @Override public void onFeedLoadSuccess(List<SYFeedExpressAd> ads) { loaded.add(ads); }
            @Override public void onFeedLoadFail(AdError error) { failed(error); }
        });
        List<SYFeedExpressAd> ads = (List<SYFeedExpressAd>) awaitLoad();
        for (SYFeedExpressAd ad : ads) {
            String name = "click " + slotId;
            ad.setAdInteractionListener(new SYFeedExpressAd.AdInteractionListener() {
                @Override public void onFeedAdClick(SYFeedExpressAd ad) { events.add(name); }
                @Override public void onFeedAdClose(SYFeedExpressAd ad) { }
                @Override public void onFeedAdShow(SYFeedExpressAd ad) { }
                @Override public void onFeedAdRenderFail(SYFeedExpressAd ad, AdError error) { }
            });
        }
        return ads;
    }

    private FrameLayout screen() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        controller.windowFocusChanged(true);
        return container;
    }

    @Test
    public void aBannerComesFromTheAdServerForItsSlot() throws Exception {
        SYAdSdk.getAdManger().loadBannerAd(slot("b1", 1), new SYBannerAdLoaderListener() {
            @Override public void onBannerLoadSuccess(SYBannerAd ad) { loaded.add(ad); }
            @Override public void onBannerLoadFail(AdError error) { failed(error); }
        });
        ViewGroup view = (ViewGroup) ((SYBannerAd) awaitLoad()).render(activity);
        assertEquals("SY ad b1 #0", ((TextView) view.findViewById(R.id.syad_tv_banner_ad_title)).getText().toString());
        assertEquals(AdCodeConfig.AD_TYPE_BANNER, server.requests.get(server.requests.size() - 1).getInt("adType"));
    }

    @Test
    public void anEmptySlotFailsWithTheServersCode() throws Exception {
        SYAdSdk.getAdManger().loadBannerAd(slot("", 1), new SYBannerAdLoaderListener() {
            @Override public void onBannerLoadSuccess(SYBannerAd ad) { loaded.add(ad); }
            @Override public void onBannerLoadFail(AdError error) { failed(error); }
        });
        assertEquals(40001, awaitLoad());
    }

    @Test
    public void feedLoadsAsManyAdsAsAsked() throws Exception {
        SYAdSdk.getAdManger().loadFeedExpressAd(slot("f1", 2), new SYFeedExpressAdLoaderListener() {
            @Override public void onFeedLoadSuccess(List<SYFeedExpressAd> ads) { loaded.add(ads); }
            @Override public void onFeedLoadFail(AdError error) { failed(error); }
        });
        assertEquals(2, ((List<?>) awaitLoad()).size());
    }

    @Test
    public void theHostsSwitchesReachTheRequestAndTheShakeOfTheNextAd() throws Exception {
        server.interactionType = 3;
        SYAdSdk.setPersonalRecommend(false);
        List<SYFeedExpressAd> ads = List.of(loadFeeds("f3", 1).get(0), loadFeeds("f4", 1).get(0));
        assertFalse(server.requests.get(server.requests.size() - 1).getBoolean("personalRecommend"));
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        FrameLayout container = screen();
        SYAdSdk.setEnableShake(false);
        for (SYFeedExpressAd ad : ads) {
            container.removeAllViews();
            container.addView(ad.render(activity), new FrameLayout.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
            idle(100);
            for (int i = 0; i < 3; i++) {
                shadowOf(sensors).sendSensorEventToListeners(
                        SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 0f, 0f}).build());
            }
            SYAdSdk.setEnableShake(true);
        }
        assertEquals(List.of("click f4"), events);
    }

    @Test
    public void wipingSixtyPercentOfAFeedAdClicksIt() throws Exception {
        server.interactionType = 5;
        SYFeedExpressAd ad = loadFeeds("f5", 1).get(0);
        View view = ad.render(activity);
        screen().addView(view, new FrameLayout.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdWipeOverlayView2 wipe = (AdWipeOverlayView2) ((ViewGroup) view.findViewById(R.id.syad_interaction_view)).getChildAt(0);
        for (int i = 0; i < 250 && wipe.maskCanvas == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        long now = SystemClock.uptimeMillis();
        wipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        wipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, wipe.getWidth() - 1, wipe.getHeight() - 1, 0));
        assertEquals(List.of("click f5"), events);
    }

    @Test
    public void nativeAdCarriesTheServersMaterial() throws Exception {
        SYAdSdk.getAdManger().loadNativeAd(slot("n1", 1), new SYNativeAdLoaderListener() {
            @Override public void onNativeLoadSuccess(List<SYNativeAd> ads) { loaded.add(ads.get(0)); }
            @Override public void onNativeLoadFail(AdError error) { failed(error); }
        });
        SYNativeAd ad = (SYNativeAd) awaitLoad();
        assertEquals("SY ad n1 #0", ad.getTitle());
        assertEquals(server.baseUrl() + "/img/n1.png", ad.getImageList().get(0).getUrl());
    }

    @Test
    public void aVideoNativeAdPlaysItsVideoScaledToTheClip() throws Exception {
        server.videoTypes.add(AdCodeConfig.AD_TYPE_NATIVE);
        ShadowMediaPlayer.setMediaInfoProvider(AmpsHostExample::clip);
        SYAdSdk.getAdManger().loadNativeAd(slot("n2", 1), new SYNativeAdLoaderListener() {
            @Override public void onNativeLoadSuccess(List<SYNativeAd> ads) { loaded.add(ads.get(0)); }
            @Override public void onNativeLoadFail(AdError error) { failed(error); }
        });
        SYNativeAd ad = (SYNativeAd) awaitLoad();
        assertEquals(100, ad.getTemplateType());
        ViewGroup video = (ViewGroup) ad.getVideoView(activity);
        ad.setVideoListener(new SYNativeAd.AdVideoListener() {
            @Override public void onVideoStart() { events.add("start"); }
            @Override public void onVideoPause() { events.add("pause"); }
            @Override public void onVideoComplete() { events.add("complete"); }
            @Override public void onVideoError() { events.add("error"); }
        });
        screen().addView(video, new FrameLayout.LayoutParams(1000, 1000));
        idle(1000);
        assertEquals(List.of("start"), events);
        float[] matrix = new float[9];
        ((TextureView) video.getChildAt(0)).getTransform(null).getValues(matrix);
        assertEquals(720f / 1280f, matrix[Matrix.MSCALE_Y] / matrix[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void anInterstitialShowsOverTheActivity() throws Exception {
        SYAdSdk.getAdManger().loadInterstitialAd(slot("i1", 1), new SYInterstitialAdLoaderListener() {
            @Override public void onInterstitialLoadSuccess(SYInterstitialAd ad) { loaded.add(ad); }
            @Override public void onInterstitialLoadFail(AdError error) { failed(error); }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        ((SYInterstitialAd) awaitLoad()).show(activity);
        assertEquals(before + 1, content.getChildCount());
    }

    @Test
    public void aRewardVideoOfThirtySecondsRewardsAtFifteen() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(AmpsHostExample::clip);
        SYAdSdk.getAdManger().loadRewardAd(slot("r1", 1), new SYRewardVideoAdLoaderListener() {
            @Override public void onRewardLoadSuccess(SYRewardVideoAd ad) { loaded.add(ad); }
            @Override public void onRewardLoadFail(AdError error) { failed(error); }
        });
        SYRewardVideoAd reward = (SYRewardVideoAd) awaitLoad();
        reward.setAdInteractionListener(new SYRewardVideoAd.AdInteractionListener() {
            @Override public void onRewardArrived(SYRewardVideoAd ad) { events.add("reward"); }
            @Override public void onRewardAdShow(SYRewardVideoAd ad) { }
            @Override public void onRewardAdClick(SYRewardVideoAd ad) { }
            @Override public void onRewardAdClose(SYRewardVideoAd ad) { }
            @Override public void onVideoComplete() { events.add("complete"); }
            @Override public void onVideoError(SYRewardVideoAd ad, AdError error) { events.add("error"); }
        });
        reward.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(15, ((AdxRewardVideoView) content.getChildAt(content.getChildCount() - 1)).getRewardTime());
        idle(16_000);
        assertEquals(List.of("reward"), events);
    }

    @Test
    public void aSplashIsAddedToTheContainer() throws Exception {
        SYAdSdk.getAdManger().loadSplashAd(slot("s1", 1), new SYSplashAdLoaderListener() {
            @Override public void onSplashLoadSuccess(SYSplashAd ad) { loaded.add(ad); }
            @Override public void onSplashLoadFail(AdError error) { failed(error); }
        });
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ((SYSplashAd) awaitLoad()).showSplashView(container);
        assertTrue(container.getChildAt(0) instanceof AdxSplashView);
    }

    @Test
    public void adnZeroIsTheAdxAdapterAndAnUnknownTypeHasNoLoader() {
        AdnAdapter adapter = AdapterManager.INSTANCE.getAdapter(0);
        assertTrue(adapter instanceof SYMediationAdxAdapter);
        assertNull(adapter.generateAdLoader(new AdCodeConfig(7, slot("x", 1))));
    }
}
