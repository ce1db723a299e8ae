package com.seldenix.ssp.adapter.beizi.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garlerio.ookcam.MainActivity;
import com.garlerio.ookcam.SplashActivity;
import com.seldenix.ssp.ad.utils.ma.MSDKUtil;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ad.adapter2.AdNetworkBase;
import standin.ytmsdk.MsdkServer;
import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.AmpsHostExample;

/** The YT channel of AMPS (app "media1" on the loopback YT server). */
@RunWith(RobolectricTestRunner.class)
public class YTAmpsAdaptersTest {
    private static final String PACKAGE = "com.seldenix.ssp.adapter.beizi.custom.";

    private static boolean networksCleared;

    /**
     * The YT network inits once per process: another class's YT app id must not stay in force. The
     * YT channel's own init also runs once; the reward test starts the channel afresh.
     */
    @Before
    public void setUp() {
        if (!networksCleared) {
            AdNetworkBase.INSTANCES.clear();
            networksCleared = true;
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("amps.ytServer");
        System.clearProperty(MSDKUtil.SERVER_PROPERTY);
    }

    private static void idleRealTime(int tenths) throws InterruptedException {
        for (int tenth = 0; tenth < tenths; tenth++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void appStartSplashInterstitialAndNativeComeThroughTheYtChannel() throws Exception {
        try (MsdkServer server = new MsdkServer()) {
            System.setProperty(MSDKUtil.SERVER_PROPERTY, server.baseUrl());
            server.addSlot("media1", "yt-splash", "90");
            server.addSlot("media1", "yt-inter", "90");
            server.addSlot("media1", "yt-native", "90");
            RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
                    .putString("flutter.app_config", "{\"showPrivacyDiolog\":true,\"isOpenedPrivacy\":false,"
                            + "\"android_beiZiId\":{\"channels\":{\"yt\":{\"init\":\"" + PACKAGE + "YTCustomerInitAdapter\","
                            + "\"appId\":\"media1\"}},\"spaces\":{\"107475\":[{\"channel\":\"yt\",\"adapter\":\""
                            + PACKAGE + "YTCustomerSplashAdapter\",\"spaceId\":\"yt-splash\"}],\"YOUR_INTERSTITIAL_SPACE_ID\":[{\"channel\":"
                            + "\"yt\",\"adapter\":\"" + PACKAGE + "YTCustomerInterstitialAdapter\",\"spaceId\":\"yt-inter\"}],"
                            + "\"YOUR_NATIVE_SPACE_ID\":[{\"channel\":\"yt\",\"adapter\":\"" + PACKAGE + "YTCustomerFeedAdapter\","
                            + "\"spaceId\":\"yt-native\"}]}}}").commit();
            RuntimeEnvironment.getApplication().onCreate();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.getFlutterEngine().getDartExecutor().call("plugin_splash", "initMangoVideo", null);
            idleRealTime(10);
            Robolectric.buildActivity(SplashActivity.class).setup();
            List<String> sent = new ArrayList<>();
            for (int tenth = 0; tenth < 50 && !sent.contains("SplashAdShow"); tenth++) {
                idleRealTime(1);
                sent.clear();
                for (DartExecutor.CallToDart call : main.getFlutterEngine().getDartExecutor().getCallsToDart()) {
                    sent.add(call.method);
                }
            }
            assertEquals(List.of("SplashAdLoad", "SplashAdLoaded", "SplashAdShowed", "SplashAdShow"), sent);

            // The app's first "Interstitial" call loads, a later one shows the loaded ad.
            main.getFlutterEngine().getDartExecutor().call("plugin_splash", "Interstitial", null);
            idleRealTime(20);
            main.getFlutterEngine().getDartExecutor().call("plugin_splash", "Interstitial", null);
            idleRealTime(5);
            List<String> logged = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("amps_log_tag")) {
                logged.add(item.msg);
            }
            assertTrue(logged.toString(), logged.contains("amps_log_tag onAmpsAdShow->Interstitial"));

            // ToAndroidView: the native express ad in the app's platform view answers its height in dp.
            DartExecutor.Reply height = main.getFlutterEngine().getDartExecutor().call("plugin_splash", "ToAndroidView", null);
            View adContainer = main.getFlutterEngine().getPlatformViewRegistry().createView(main, "ToAndroidView", 0, null).getView();
            main.addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int tenth = 0; tenth < 50 && !height.isAnswered(); tenth++) {
                idleRealTime(1);
            }
            assertTrue(String.valueOf(height.getValue()), (Double) height.getValue() > 0);
        }
    }

    /** From a YT channel not yet initialised: the load comes while AMPS's init of the channel runs. */
    @Test
    public void rewardBidThroughTheAmpsHostExampleRewards() throws Exception {
        Field instance = YTCustomerInitAdapter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field initChannels = AMPSSDK.class.getDeclaredField("sInitChannels");
        initChannels.setAccessible(true);
        ((Set<?>) initChannels.get(null)).clear();
        AdNetworkBase.INSTANCES.clear();
        System.setProperty("amps.ytServer", "true");
        List<String> out = AmpsHostExample.run(PACKAGE + "YTCustomerRewardAdapter", PACKAGE + "YTCustomerInitAdapter",
                "media1", "yt-reward", true, 87, 5);
        assertEquals("[init success, onAdLoad YTCustomerRewardAdapter, show requested, onAdShow, onVideoComplete, "
                + "onRewardArrived true]", out.toString());
        // Neither AMPS's init nor the load's was left without its result (to fail at the config timeout).
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adapter")) {
            assertFalse(item.msg, item.msg.contains("isSuccess = false"));
        }
    }
}
