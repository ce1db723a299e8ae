package com.garlerio.ookcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MainActivity main;

    /** What the Dart side stored as flutter.app_config, with the AMPS option info given. */
    static void appConfig(String ampsOptionInfo) {
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.app_config", "{\"showPrivacyDiolog\":true,\"isOpenedPrivacy\":false,"
                        + "\"android_beiZiId\":" + ampsOptionInfo + "}").commit();
    }

    /** AMPS option info with one Octopus channel serving the app's splash, native and interstitial spaces. */
    static final String OCTOPUS = "{\"channels\":{\"oct\":{\"init\":\"xyz.calretra.amps.adapter.oct.OCTInitMediation\",\"appId\":\"oct-app\"}},"
            + "\"spaces\":{\"107475\":[{\"channel\":\"oct\",\"adapter\":\"xyz.calretra.amps.adapter.oct.OCTSplashAdapter\",\"spaceId\":\"oct-splash\"}],"
            + "\"YOUR_NATIVE_SPACE_ID\":[{\"channel\":\"oct\",\"adapter\":\"xyz.calretra.amps.adapter.oct.OCTNativeAdapter\",\"spaceId\":\"oct-native\"}],"
            + "\"YOUR_INTERSTITIAL_SPACE_ID\":[{\"channel\":\"oct\",\"adapter\":\"xyz.calretra.amps.adapter.oct.OCTInterstitialAdapter\",\"spaceId\":\"oct-inter\"}]}}";

    /** ToAndroidView through the Octopus channel, its platform view shown in MainActivity as Flutter does. */
    private DartExecutor.Reply showNativeAd() {
        appConfig(OCTOPUS);
        DartExecutor.Reply reply = call("ToAndroidView", null);
        View adContainer = main.getFlutterEngine().getPlatformViewRegistry()
                .createView(main, "ToAndroidView", 0, null).getView();
        main.addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private ViewGroup nativeAdView() {
        ViewGroup adContainer = (ViewGroup) main.getFlutterEngine().getPlatformViewRegistry()
                .createView(main, "ToAndroidView", 1, null).getView();
        return (ViewGroup) adContainer.getChildAt(0);
    }

    private DartExecutor.Reply call(String method, Map<String, Object> args) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        DartExecutor.Reply reply = main.getFlutterEngine().getDartExecutor().call("plugin_splash", method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private List<String> sentToDart() {
        List<String> sent = new ArrayList<>();
        for (DartExecutor.CallToDart c : main.getFlutterEngine().getDartExecutor().getCallsToDart()) {
            sent.add(c.method);
        }
        return sent;
    }

    private static Map<String, Object> user() {
        Map<String, Object> args = new HashMap<>();
        args.put("userId", "u1");
        args.put("visitId", "v1");
        args.put("area", "CN");
        args.put("lang", "zh");
        args.put("appver", "2.1.0");
        args.put("oaId", "oa-9");
        return args;
    }

    @Test
    public void appConfigInitsAmpsWithItsChannelsAndLocalExtras() {
        appConfig("{\"channels\":{\"octopus\":{\"appId\":\"oct-app\"}}}");
        RuntimeEnvironment.getApplication().onCreate();
        AMPSInitAdapterConfig received = AMPSSDK.getConfig().getChannels().get(0).initAdapterConfig;
        assertEquals("oct-app", received.getAppId());
        assertEquals(true, received.getLocalExtraMap().get("bzLocalExtraData").get("forbid_verify_window_focus"));
    }

    @Test
    public void launchActionBlocksTheSplashJump() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("content", "{\"action\":126}");
        main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(false, call("jumpToActivity", user()).getValue());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void toAndroidPlayStartsPlay() {
        assertEquals(true, call("to_android_play", null).getValue());
        assertEquals(PlayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jumpStartsSplashWithTheUserAndHandsTheOaidToAmps() {
        appConfig("{\"channels\":{\"octopus\":{\"appId\":\"oct-app\"}}}");
        assertEquals(true, call("jumpToActivity", user()).getValue());
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("u1", splash.getStringExtra("userId"));
        assertEquals("2.1.0", splash.getStringExtra("appVer"));

        call("ToAndroidView", null);
        assertEquals("oa-9", AMPSSDK.getConfig().getChannels().get(0).initAdapterConfig.getPrivacyConfig().getDevOaid());
    }

    @Test
    public void splashWithoutAnAdTellsDartAndClosesAfterTwoSeconds() {
        appConfig("{}");
        call("ToAndroidView", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SplashAdFailed", "SplashAdLoad"), sentToDart());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedNativeAdAnswersMinus100AndARepeatGetsTheSameHeight() {
        appConfig("{}");
        assertEquals(-100.0, call("ToAndroidView", null).getValue());
        View view = main.getFlutterEngine().getPlatformViewRegistry()
                .createView(main, "ToAndroidView", 0, null).getView();
        assertSame(view, main.getFlutterEngine().getPlatformViewRegistry().createView(main, "ToAndroidView", 1, null).getView());
        assertEquals(-100.0, call("ToAndroidView", null).getValue());
    }

    @Test
    public void pageStateCallsAreAnsweredAndUnknownOnesRefused() {
        Map<String, Object> page = new HashMap<>();
        page.put("flutterCurPageName", "home");
        assertEquals(true, call("FlutterCurPageName", page).getValue());
        Map<String, Object> index = new HashMap<>();
        index.put("homePageCurIndex", 2);
        assertEquals(true, call("HomePageCurIndex", index).getValue());
        assertEquals(true, call("resumeNativeAd", null).getValue());
        assertEquals(true, call("pauseNativeAd", null).getValue());
        assertEquals(true, call("initMangoVideo", null).getValue());
        assertEquals(false, call("noSuchCall", null).getValue());
    }

    @Test
    public void splashShowsItsAdAndClosesWhenTheAdIsDismissed() {
        appConfig(OCTOPUS);
        RuntimeEnvironment.getApplication().onCreate();
        call("initMangoVideo", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildCount());
        assertEquals(List.of("SplashAdLoad", "SplashAdLoaded", "SplashAdShowed", "SplashAdShow"), sentToDart());
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void renderedAdAnswersItsLaidOutHeightInDp() {
        DartExecutor.Reply reply = showNativeAd();
        View ad = nativeAdView();
        assertTrue(ad.getHeight() > 0);
        assertEquals(ad.getHeight() / main.getResources().getDisplayMetrics().density, (Double) reply.getValue(), 0.001);
    }

    @Test
    public void closingTheAdAnswersTheHeldHeightCallFalse() {
        showNativeAd();
        DartExecutor.Reply held = call("androidViewHeight", null);
        assertFalse(held.isAnswered());
        ViewGroup ad = nativeAdView();
        ad.getChildAt(0).performClick();
        assertEquals(false, held.getValue());
        assertNull(ad.getParent());
    }

    @Test
    public void clickOnTheAdTellsDart() {
        showNativeAd();
        call("isClickAndroidView", null);
        nativeAdView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sentToDart().contains("isClickAndroidView"));
    }

    @Test
    public void interstitialLoadsThenShowsWhenReady() {
        appConfig(OCTOPUS);
        assertEquals(true, call("Interstitial", null).getValue());
        ViewGroup content = main.findViewById(android.R.id.content);
        int before = content.getChildCount();
        assertEquals(true, call("Interstitial", null).getValue());
        assertEquals("oct-inter", content.getChildAt(before).getTag());
    }

    @Test
    public void shownNativeAdIsLoggedToDosLog() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "code_cache/dos.log");
        log.getParentFile().mkdirs();
        log.createNewFile();
        call("jumpToActivity", user());
        showNativeAd();
        for (int i = 0; i < 250 && log.length() == 0; i++) {
            Thread.sleep(20);
        }
        JSONObject line = new JSONObject(Files.readAllLines(log.toPath()).get(0));
        assertEquals("AdNativeSuccess", line.getString("cevent"));
        assertEquals("u1", line.getString("uid"));
        assertEquals("okAnd", line.getString("channel"));
        assertEquals(10, line.getString("vstime").length());
    }
}
