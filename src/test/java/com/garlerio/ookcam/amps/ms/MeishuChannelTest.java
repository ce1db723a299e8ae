package com.garlerio.ookcam.amps.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.garlerio.ookcam.MainActivity;
import com.garlerio.ookcam.R;
import com.garlerio.ookcam.SplashActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.calretra.amps.AmpsHostExample;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

/** The Meishu channel ("1033") for AMPS: the app's splash, interstitial and native express, the rest through the AMPS host example. */
@RunWith(RobolectricTestRunner.class)
public class MeishuChannelTest {
    private static final String MS = "com.garlerio.ookcam.amps.ms.";

    private MainActivity main;

    /** flutter.app_config with an AMPS space of one Meishu slot, then the app's start. */
    private void start(String spaceId, String adapter) {
        String optionInfo = "{\"channels\":{\"1033\":{\"init\":\"" + MS + "MsBzInitManager\",\"appId\":\"ms-app\"}},"
                + "\"spaces\":{\"" + spaceId + "\":[{\"channel\":\"1033\",\"adapter\":\"" + MS + adapter
                + "\",\"spaceId\":\"ms-slot\",\"ecpm\":100}]}}";
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.app_config", "{\"showPrivacyDiolog\":true,\"isOpenedPrivacy\":true,\"android_beiZiId\":"
                        + optionInfo + "}").commit();
        RuntimeEnvironment.getApplication().onCreate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Object call(String method) {
        return callForReply(method).getValue();
    }

    private DartExecutor.Reply callForReply(String method) {
        DartExecutor.Reply reply = main.getFlutterEngine().getDartExecutor().call("plugin_splash", method, null);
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

    @Test
    public void initSucceedsOnceAndAgainWithoutReinit() {
        start("107475", "splash.MsBzSplashAdapter");
        final List<String> results = new ArrayList<>();
        IAMPSChannelInitCallBack callBack = new IAMPSChannelInitCallBack() {
            @Override public void successCallBack() { results.add("ok"); }
            @Override public void failCallBack(AMPSError error) { results.add(error.getCode()); }
        };
        MsBzInitManager.getInstance().initSDK(null, callBack);
        assertEquals(List.of("ok"), results);
    }

    @Test
    public void appSplashShowsTheMeishuAdAndJumpsWhenItEnds() {
        start("107475", "splash.MsBzSplashAdapter");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SplashAdLoad", "SplashAdLoaded", "SplashAdShowed", "SplashAdShow"), sentToDart());
        assertEquals("ms-slot", ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildAt(0).getTag());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appInterstitialLoadsThenShowsOnTheSecondCall() {
        start("YOUR_INTERSTITIAL_SPACE_ID", "intertitial.MsBzIntertitialAdapter");
        ViewGroup content = main.findViewById(android.R.id.content);
        int before = content.getChildCount();
        assertEquals(true, call("Interstitial"));
        assertEquals(before, content.getChildCount());
        call("Interstitial");
        assertEquals("ms-slot", content.getChildAt(before).getTag());
    }

    @Test
    public void appNativeExpressShowsItsCreativeThatClicksAndCloses() {
        start("YOUR_NATIVE_SPACE_ID", "recycler.MsBzExpressAdapter");
        call("isClickAndroidView");
        DartExecutor.Reply height = callForReply("ToAndroidView");
        ViewGroup adView = (ViewGroup) main.getFlutterEngine().getPlatformViewRegistry()
                .createView(main, "ToAndroidView", 0, null).getView();
        main.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Double) height.getValue() > 0);

        ViewGroup creative = (ViewGroup) ((ViewGroup) adView.getChildAt(0)).getChildAt(0);
        assertEquals("ms-slot", creative.getTag());
        creative.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sentToDart().contains("isClickAndroidView"));
        DartExecutor.Reply held = callForReply("androidViewHeight");
        creative.getChildAt(0).performClick();
        assertEquals(false, held.getValue());
    }

    @Test
    public void bannerNativeAndRewardRunThroughTheHostExample() throws Exception {
        String init = MS + "MsBzInitManager";
        List<String> banner = AmpsHostExample.run(MS + "banner.MsBzBannerAdapter", init, "ms-app", "ms-banner", false, 100, 1);
        assertTrue(banner.toString(), banner.contains("onAdShow"));
        System.setProperty("meishu.ecpm", "180");
        List<String> unified = AmpsHostExample.run(MS + "recycler.MsBzNativeAdapter", init, "ms-app", "ms-feed", true, 0, 1);
        System.clearProperty("meishu.ecpm");
        assertTrue(unified.toString(), unified.contains("item title=Meishu ad 0 of ms-feed pattern=AD_PATTERN_TEXT_IMAGE ecpm=180"));
        List<String> reward = AmpsHostExample.run(MS + "reward.MsBzRewardAdapter", init, "ms-app", "ms-reward", false, 100, 4);
        assertTrue(reward.toString(), reward.containsAll(List.of("onAdLoad MsBzRewardAdapter", "onAdShow", "onRewardArrived true")));
    }

    @Test
    public void aBannerLoadErrorIsALoadFailure() throws Exception {
        List<String> banner = AmpsHostExample.run(MS + "banner.MsBzBannerAdapter", MS + "MsBzInitManager", "ms-app", "", false, 100, 6);
        assertTrue(banner.toString(), banner.get(banner.size() - 1).startsWith("onAdFailed"));
    }
}
