package com.sy.adsdk.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sy.adsdk.R;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.ad.SYFeedExpressAd;
import com.sy.adsdk.api.ad.SYInterstitialAd;
import com.sy.adsdk.api.ad.SYNativeAd;
import com.sy.adsdk.pkg.AdBean2;
import com.sy.adsdk.pkg.BannerAd;
import com.sy.adsdk.pkg.FeedAd;
import com.sy.adsdk.pkg.InterstitialAdInfo;
import com.sy.adsdk.pkg.NativeAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** ADX banner, feed express, native and interstitial on test-built ads. */
@RunWith(RobolectricTestRunner.class)
public class SYAdxViewsTest {

    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final List<String> events = new ArrayList<>();

    private static AdBean2 ad(String json) throws Exception {
        return AdBean2.fromJson(new JSONObject(json));
    }

    private FrameLayout screen() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private class BannerEvents implements SYBannerAd.AdInteractionListener {
        @Override public void onBannerAdClick(SYBannerAd ad) { events.add("click"); }
        @Override public void onBannerAdClose(SYBannerAd ad) { events.add("close"); }
        @Override public void onBannerAdShow(SYBannerAd ad) { events.add("show"); }
        @Override public void onBannerAdRenderFail(SYBannerAd ad, AdError error) { events.add("fail"); }
    }

    @Test
    public void bannerShowsAfterExposureClicksAndCloses() throws Exception {
        BannerAd banner = new BannerAd(ad("{adCodeId:'b1', title:'Title', description:'Desc',"
                + " landingUrl:'https://land.example/b1'}"));
        banner.setAdInteractionListener(new BannerEvents());
        FrameLayout container = screen();
        View view = banner.render(activity);
        container.addView(view);
        advance(1500);
        assertEquals(List.of("show"), events);
        view.findViewById(R.id.syad_btn_action).performClick();
        view.findViewById(R.id.syad_iv_ad_close).performClick();

        assertEquals(List.of("show", "click", "close"), events);
        assertNull(view.getParent());
    }

    private class FeedEvents implements SYFeedExpressAd.AdInteractionListener {
        @Override public void onFeedAdClick(SYFeedExpressAd ad) { events.add("click"); }
        @Override public void onFeedAdClose(SYFeedExpressAd ad) { events.add("close"); }
        @Override public void onFeedAdShow(SYFeedExpressAd ad) { events.add("show"); }
        @Override public void onFeedAdRenderFail(SYFeedExpressAd ad, AdError error) { events.add("fail"); }
    }

    @Test
    public void feedImageIsSixteenByNineAndAShakeClicks() throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        FeedAd feed = new FeedAd(ad("{adCodeId:'f1', title:'Feed', images:[{url:''}], interactionType:3,"
                + " shakeSensitivity:2.0, landingUrl:'https://land.example/f1'}"));
        feed.setAdInteractionListener(new FeedEvents());
        View view = feed.render(activity);
        screen().addView(view, new FrameLayout.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        controller.windowFocusChanged(true);
        advance(100);
        assertEquals(607, view.findViewById(R.id.syad_iv_feed_img).getLayoutParams().height);

        for (int i = 0; i < 3; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[] {30f, 0f, 0f}).build());
        }
        assertEquals(List.of("show", "click"), events);
    }

    @Test
    public void nativeAdGivesItsMaterialAndReportsShowAndClick() throws Exception {
        NativeAd nativeAd = new NativeAd(ad("{adCodeId:'n1', title:'Native', description:'Text', templateType:5,"
                + " icon:{url:'https://img.example/i.png'}, images:[{url:'https://img.example/a.png', width:3, height:2}],"
                + " landingUrl:'https://land.example/n1'}"));
        assertEquals("Native", nativeAd.getTitle());
        assertEquals("https://img.example/i.png", nativeAd.getAdIcon());
        assertEquals("https://img.example/a.png", nativeAd.getImageList().get(0).getUrl());
        assertEquals(5, nativeAd.getTemplateType());

        FrameLayout container = screen();
        Button cta = new Button(activity);
        container.addView(cta);
        nativeAd.registerViewForInteraction(container, List.of(cta), new SYNativeAd.AdInteractionListener() {
            @Override public void onAdShow(SYNativeAd ad) { events.add("show"); }
            @Override public void onAdClicked(SYNativeAd ad) { events.add("click"); }
        });
        advance(1500);
        cta.performClick();
        cta.performClick();
        assertEquals(List.of("show", "click"), events);
    }

    @Test
    public void anInterstitialWhoseImageFailsReportsRenderFailThenCloses() throws Exception {
        InterstitialAdInfo interstitial = new InterstitialAdInfo(ad("{adCodeId:'i1', images:[{url:''}]}"));
        interstitial.setAdInteractionListener(new SYInterstitialAd.AdInteractionListener() {
            @Override public void onInterstitialAdShow(SYInterstitialAd ad) { events.add("show"); }
            @Override public void onInterstitialAdClick(SYInterstitialAd ad) { events.add("click"); }
            @Override public void onInterstitialAdClose(SYInterstitialAd ad) { events.add("close"); }
            @Override public void onInterstitialAdRenderFail(SYInterstitialAd ad, AdError error) {
                events.add("renderFail " + error.getCode());
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        interstitial.show(activity);
        assertEquals(before + 1, content.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("renderFail 3001", "close"), events);
        assertEquals(before, content.getChildCount());
    }
}
