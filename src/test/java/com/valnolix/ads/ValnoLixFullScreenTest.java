package com.valnolix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnolix.ads.common.net.HttpDispatcherHolder;
import com.valnolix.ads.common.net.ServerUrl;
import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.ValnoLixInitConfig;
import com.valnolix.ads.core.interstitial.ValnoLixInterstitialAd;
import com.valnolix.ads.core.interstitial.ValnoLixInterstitialListener;
import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;
import com.valnolix.ads.core.reward.ValnoLixRewardVideoAd;
import com.valnolix.ads.core.reward.ValnoLixRewardVideoAdListener;
import com.valnolix.ads.core.splash.ValnoLixSplashAd;
import com.valnolix.ads.core.splash.ValnoLixSplashListener;
import com.valnolix.ads.core.ui.widget.CountdownView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.valnolix.ValnoLixServer;

@RunWith(RobolectricTestRunner.class)
public class ValnoLixFullScreenTest {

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
        // Countdowns run with the clock that pass() advances, not to their end at each idle.
        ShadowChoreographer.setPaused(true);
    }

    /** Lets ms of main-thread time pass, a frame each 100 ms. */
    private static void pass(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @After
    public void tearDown() {
        server.stop();
        System.getProperties().stringPropertyNames().stream().filter(k -> k.startsWith("valnolix.")).forEach(System::clearProperty);
    }

    private void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + events);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ValnoLixSplashAd loadSplash() throws Exception {
        ValnoLixSplashAd ad = new ValnoLixSplashAd(activity, new ValnoLixAdSlot.Builder().setSlotId("8008").setAdType(5)
                .setWidth(1080).setHeight(1920).build(), new ValnoLixSplashListener() {
            @Override public void onAdLoaded(IValnoLixBiddingAdData data) { events.append("loaded ").append(data.getEcpm()).append(';'); }
            @Override public void onNoAd(AdError error) { events.append("noAd;"); }
            @Override public void onAdPresent() { events.append("present;"); }
            @Override public void onAdClicked() { events.append("clicked;"); }
            @Override public void onAdDismissed() { events.append("dismissed;"); }
            @Override public void onShowError(AdError error) { events.append("showError;"); }
        });
        ad.loadAd();
        await(() -> ad.isValid());
        return ad;
    }

    @Test
    public void splashShowsClicksAndEndsWithItsCountdown() throws Exception {
        ValnoLixSplashAd ad = loadSplash();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        ad.show(container);
        ad.layout.getHotRegionView().performClick();
        pass(4000);
        assertEquals("loaded 100;present;clicked;", events.toString());
        pass(2000);

        assertEquals("loaded 100;present;clicked;dismissed;", events.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void twistOpensTheTurnSplash() throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        System.setProperty("valnolix.8008.openway", "4");
        ValnoLixSplashAd ad = loadSplash();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(container);

        for (int i = 0; i <= 10; i++) {
            SensorEvent e = SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE))
                    .setTimestamp(i * 100_000_000L).setValues(new float[]{0f, 1.0f, 0f}).build();
            shadowSensors.sendSensorEventToListeners(e);
        }

        assertTrue(events.toString(), events.toString().contains("clicked;"));
        assertEquals(4, ad.trackingEvent().actionType);
        assertTrue(ad.trackingEvent().turnY >= 35);
    }

    @Test
    public void interstitialShowsClicksAndSkips() throws Exception {
        ValnoLixInterstitialAd ad = new ValnoLixInterstitialAd(activity, new ValnoLixAdSlot.Builder().setSlotId("9009")
                .setAdType(2).build(), new ValnoLixInterstitialListener() {
            @Override public void onAdLoaded(IValnoLixBiddingAdData data) { events.append("loaded;"); }
            @Override public void onNoAd(AdError error) { events.append("noAd;"); }
            @Override public void onAdPresent() { events.append("present;"); }
            @Override public void onAdClicked() { events.append("clicked;"); }
            @Override public void onAdDismissed() { events.append("dismissed;"); }
            @Override public void onShowError(AdError error) { events.append("showError;"); }
        });
        ad.show(activity);
        ad.loadAd();
        await(ad::isValid);

        ad.show(activity);
        find(ad.shownView, com.valnolix.ads.core.ui.widget.RoundLayout.class).performClick();
        find(ad.shownView, CountdownView.class).performClick();

        assertEquals("showError;loaded;present;clicked;dismissed;", events.toString());
    }

    private ValnoLixRewardVideoAd loadReward() throws Exception {
        ValnoLixRewardVideoAd ad = new ValnoLixRewardVideoAd(activity, new ValnoLixAdSlot.Builder().setSlotId("1010")
                .setAdType(18).build(), new ValnoLixRewardVideoAdListener() {
            @Override public void onAdLoaded(IValnoLixBiddingAdData data) { events.append("loaded;"); }
            @Override public void onVideoCached() { events.append("cached;"); }
            @Override public void onNoAd(AdError error) { events.append("noAd;"); }
            @Override public void onAdPresent() { events.append("present;"); }
            @Override public void onAdClicked() { events.append("clicked;"); }
            @Override public void onVideoAdComplete() { events.append("complete;"); }
            @Override public void onVideoRewarded() { events.append("rewarded;"); }
            @Override public void onVideoSkipped() { events.append("skipped;"); }
            @Override public void onAdDismissed() { events.append("dismissed;"); }
            @Override public void onShowError(AdError error) { events.append("showError;"); }
        });
        ad.loadAd();
        await(() -> events.toString().contains("cached;"));
        return ad;
    }

    @Test
    public void rewardRunsToTheEndAndRewards() throws Exception {
        ValnoLixRewardVideoAd ad = loadReward();

        ad.show(activity);
        ad.layout.getHotRegionView().performClick();
        pass(4000);
        assertEquals("loaded;cached;present;clicked;", events.toString());
        pass(2000);

        assertEquals("loaded;cached;present;clicked;complete;rewarded;dismissed;", events.toString());
    }

    @Test
    public void rewardTaskShowsAtItsTime() throws Exception {
        System.setProperty("valnolix.1010.task", "2,3");
        ValnoLixRewardVideoAd ad = loadReward();
        ad.show(activity);

        pass(1000);
        assertFalse(ad.layout.getBiuBiuView().isShown());
        pass(1500);
        assertTrue(ad.layout.getBiuBiuView().isShown());
    }

    @Test
    public void rewardSkipAsksAgainThenGivingUpSkips() throws Exception {
        ValnoLixRewardVideoAd ad = loadReward();
        ad.show(activity);

        find(ad.shownView, CountdownView.class).performClick();
        assertNotNull(text(ad.shownView, "放弃奖励"));
        text(ad.shownView, "放弃奖励").performClick();

        assertEquals("loaded;cached;present;skipped;dismissed;", events.toString());
    }
}
