package com.sy.adsdk.adadapter.amps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.misc.SdkCore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.syadsdk.SyAdxServer;
import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.AmpsHostExample;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.calretra.amps.base.AMPSBidResult;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

/** The SY channel of AMPS: init, a bidding interstitial space, bid results; the host example against the ad server. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SYAmpsAdaptersTest {
    private static SyAdxServer server;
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

    private static void initAmps(String options) {
        AMPSSDK.init(RuntimeEnvironment.getApplication(), new AMPSInitConfig.Builder().setAppId("amps1")
                .setOptionInfoMap(options)
                .setLocalExtraMap(Map.of("fg_sdk_config", Map.<String, Object>of("appSecret", "secret"))).build(), null);
    }

    private IAMPSChannelInitCallBack recorder() {
        return new IAMPSChannelInitCallBack() {
            @Override public void successCallBack() { events.add("success"); }
            @Override public void failCallBack(AMPSError error) { events.add("fail " + error.getCode()); }
        };
    }

    @Test
    public void sy10_initWithoutAnAppIdFailsThenStartsOnce() {
        initAmps("{}");
        SdkCore.sdkReady.set(false);
        SYInitHelper.getInstance().initSDK(new AMPSInitAdapterConfig("", null, null, false, true, null), recorder());
        SYInitHelper.getInstance().initSDK(new AMPSInitAdapterConfig("app1", null, null, false, true, null), recorder());
        SYInitHelper.getInstance().initSDK(new AMPSInitAdapterConfig("", null, null, false, true, null), recorder());
        assertEquals(List.of("fail 20002", "success", "success"), events);
        assertEquals(true, SdkCore.sdkReady.get());
    }

    @Test
    public void sy11_aBiddingSpaceLoadsWithOneRequestAndShowsOnlyOnAnActivity() throws Exception {
        initAmps("{channels:{FG:{init:'com.sy.adsdk.adadapter.amps.SYInitMediation', appId:'app1'}},"
                + " spaces:{'sp-i':[{channel:'FG', adapter:'com.sy.adsdk.adadapter.amps.SYInterstitialAdapter',"
                + " spaceId:'slot-i', ecpm:0, bidding:true}]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMPSInterstitialAd ad = new AMPSInterstitialAd(activity,
                new AMPSRequestParameters.Builder().setSpaceId("sp-i").setTimeOut(5000).build(),
                new AMPSInterstitialLoadEventListener() {
                    @Override public void onAmpsAdLoaded() { events.add("loaded"); }
                    @Override public void onAmpsAdShow() { events.add("show"); }
                    @Override public void onAmpsAdClicked() { events.add("click"); }
                    @Override public void onAmpsAdDismiss() { events.add("dismiss"); }
                    @Override public void onAmpsAdFailed(AMPSError error) { events.add("fail " + error.getCode()); }
                    @Override public void onAmpsVideoPlayStart() { }
                    @Override public void onAmpsVideoPlayEnd() { }
                    @Override public void onAmpsSkippedAd() { }
                });
        ad.loadAd();
        for (int i = 0; i < 1250 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("loaded"), events);
        assertEquals(1, Collections.frequency(server.requests.stream().map(r -> r.optString("slotId")).toList(), "slot-i"));

        ad.show(null);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        ad.show(activity);
        assertEquals(List.of("loaded", "fail 20003"), events);
        assertEquals(before + 1, content.getChildCount());
    }

    @Test
    public void sy11_theHostExampleRunsTheChannelAgainstTheAdServer() throws Exception {
        System.setProperty("amps.syServer", "true");
        System.setProperty("amps.tap", "1");
        try {
            String adapters = "com.sy.adsdk.adadapter.amps.";
            List<String> splash = AmpsHostExample.run(adapters + "SYSplashAdapter", adapters + "SYInitMediation", "app1", "s9", false, 100, 2);
            assertEquals(List.of("init success", "onAdLoad SYSplashAdapter", "show requested", "onAdShow"), splash.subList(0, 4));
            assertEquals("onAdClicked", splash.get(5));
            List<String> unified = AmpsHostExample.run(adapters + "SYNativeAdapter", adapters + "SYInitMediation", "app1", "n9", false, 100, 1);
            assertTrue(unified.toString(), unified.contains("item title=SY ad n9 #0 pattern=AD_PATTERN_TEXT_IMAGE ecpm=100"));
        } finally {
            System.clearProperty("amps.syServer");
            System.clearProperty("amps.tap");
            System.setProperty("syad.adx.url", server.baseUrl());
        }
    }

    @Test
    public void sy12_lossReasonsAndChannelsTranslate() {
        AdBidLossInfo other = Utils.getLossInfo(new AMPSBidResult(350, 400, "1013", 2, 1));
        assertEquals(1000, other.getReason());
        assertEquals("350", other.getWinPrice());
        assertEquals(AdBidLossInfo.AdLoseAdn.Companion.getCSJ(), other.getAdnName());
        AdBidLossInfo timeout = Utils.getLossInfo(new AMPSBidResult(10, 10, "2000", 3, 1));
        assertEquals(AdBidLossInfo.AdLoseType.Companion.getTimeout(), timeout.getReason());
        assertEquals("other_2000", timeout.getAdnName());
    }
}
