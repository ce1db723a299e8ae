package com.garlerio.ookcam.amps.ubix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.garlerio.ookcam.MainActivity;
import com.garlerio.ookcam.R;
import com.garlerio.ookcam.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.AmpsHostExample;
import xyz.calretra.amps.ad.splash.AMPSSplashAd;
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

/** The UBiX channel for AMPS ("1038" here; Octopus "1032"). */
@RunWith(RobolectricTestRunner.class)
public class UbixChannelTest {
    private static final String UBIX = "com.garlerio.ookcam.amps.ubix.";
    private static final String OCT = "xyz.calretra.amps.adapter.oct.";

    @After
    public void tearDown() {
        System.clearProperty("ubix.price");
        System.clearProperty("octopus.price");
    }

    private static String optionInfo(String spaceId, String slots) {
        return "{\"channels\":{\"1038\":{\"init\":\"" + UBIX + "MerakCustomInitAdapter\",\"appId\":\"ubix-app\"},"
                + "\"1032\":{\"init\":\"" + OCT + "OCTInitMediation\",\"appId\":\"oct-app\"}},"
                + "\"spaces\":{\"" + spaceId + "\":[" + slots + "]}}";
    }

    private static String slot(String channel, String adapter, String slotId, boolean bidding) {
        return "{\"channel\":\"" + channel + "\",\"adapter\":\"" + adapter + "\",\"spaceId\":\"" + slotId
                + "\",\"ecpm\":100,\"bidding\":" + bidding + "}";
    }

    private static String ubixLog() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UBiX")) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void initLaunchesUbixWithThePrivacyOfTheAmpsConfig() throws Exception {
        java.lang.reflect.Field instance = MerakCustomInitAdapter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Activity activity = Robolectric.setupActivity(Activity.class);
        AMPSSDK.init(activity, new AMPSInitConfig.Builder().setAppId("amps-app")
                .setOptionInfoMap(optionInfo("s", slot("1038", UBIX + "MerakCustomSplashAdapter", "u1", false)))
                .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {
                    @Override public boolean isCanUseOaid() { return false; }
                    @Override public String getDevOaid() { return "oa-7"; }
                }).build(), null);
        MerakCustomInitAdapter.getInstance().initSDK(AMPSSDK.getConfig().getChannels().get(0).initAdapterConfig, null);
        String log = ubixLog();
        assertTrue(log, log.contains("launch appId=ubix-app"));
        assertTrue(log, log.contains("canUseOaid=false") && log.contains("oaid=oa-7") && log.contains("personalizedState=0"));
    }

    @Test
    public void initWithoutAnAppIdFailsAndTheNextInitLaunches() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AMPSSDK.init(activity, new AMPSInitConfig.Builder().setAppId("amps-app")
                .setOptionInfoMap(optionInfo("s", slot("1038", UBIX + "MerakCustomSplashAdapter", "u1", false))).build(), null);
        java.lang.reflect.Field instance = MerakCustomInitAdapter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowLog.clear();
        final List<String> events = new ArrayList<>();
        IAMPSChannelInitCallBack callBack = new IAMPSChannelInitCallBack() {
            @Override public void successCallBack() { events.add("success"); }
            @Override public void failCallBack(AMPSError error) { events.add("fail"); }
        };
        MerakCustomInitAdapter.getInstance().initSDK(new AMPSInitAdapterConfig("", null, null, false, true, null), callBack);
        MerakCustomInitAdapter.getInstance().initSDK(new AMPSInitAdapterConfig("ubix-app", null, null, false, true, null), callBack);
        assertEquals(List.of("fail", "success"), events);
        assertTrue(ubixLog(), ubixLog().contains("launch appId=ubix-app"));
    }

    @Test
    public void appSplashShowsTheUbixAd() {
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.app_config", "{\"showPrivacyDiolog\":true,\"isOpenedPrivacy\":true,\"android_beiZiId\":"
                        + optionInfo("107475", slot("1038", UBIX + "MerakCustomSplashAdapter", "ubix-splash", false)) + "}").commit();
        RuntimeEnvironment.getApplication().onCreate();
        Robolectric.buildActivity(MainActivity.class).setup();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ubix-splash", ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildAt(0).getTag());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialBidAndNativeExpressRunThroughTheHostExample() throws Exception {
        System.setProperty("ubix.price", "150.7");
        String init = UBIX + "MerakCustomInitAdapter";
        List<String> inter = AmpsHostExample.run(UBIX + "MerakCustomInterstitialAdapter", init, "ubix-app", "ubix-inter", true, 0, 1);
        assertTrue(inter.toString(), inter.containsAll(List.of("onAdLoad MerakCustomInterstitialAdapter", "onAdShow")));
        assertTrue(ubixLog(), ubixLog().contains("win unit=ubix-inter price=150"));
        List<String> express = AmpsHostExample.run(UBIX + "MerakCustomNativeExpressAdapter", init, "ubix-app", "ubix-feed", false, 100, 1);
        assertTrue(express.toString(), express.containsAll(List.of("onRenderSuccess", "onAdShow")));
    }

    @Test
    public void aLostBidIsReportedAsLowPriceWithTheWinnersPlatform() {
        System.setProperty("ubix.price", "50");
        System.setProperty("octopus.price", "300");
        Activity activity = Robolectric.setupActivity(Activity.class);
        AMPSSDK.init(activity, new AMPSInitConfig.Builder().setAppId("amps-app").setOptionInfoMap(optionInfo("bid",
                slot("1038", UBIX + "MerakCustomSplashAdapter", "ubix-bid", true) + ","
                        + slot("1032", OCT + "OCTSplashAdapter", "oct-bid", true))).build(), null);
        final List<String> events = new ArrayList<>();
        AMPSSplashAd ad = new AMPSSplashAd(activity, new AMPSRequestParameters.Builder().setSpaceId("bid").build(),
                new AMPSSplashLoadEventListener() {
                    @Override public void onAmpsAdLoaded() { events.add("loaded"); }
                    @Override public void onAmpsAdShow() { events.add("show"); }
                    @Override public void onAmpsAdClicked() { events.add("clicked"); }
                    @Override public void onAmpsAdDismiss() { events.add("dismiss"); }
                    @Override public void onAmpsAdFailed(AMPSError error) { events.add("failed " + error.getCode()); }
                });
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ubixLog(), ubixLog().contains("loss unit=ubix-bid winPrice=300 lossReason=104 winPlatform=zhangyu"));
        ad.show(null);
        assertEquals(List.of("loaded", "failed " + AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_AD_CONTAINER_NULL.getErrorCode()), events);
    }
}
