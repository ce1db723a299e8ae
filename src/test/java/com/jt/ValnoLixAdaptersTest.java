package com.jt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garlerio.ookcam.taku.TopOnHostExample;
import com.jt.amps.JTCustomInitAdapter;
import com.jt.topon.adapter.JTCustomInit;
import com.jt.topon.adapter.JTNativeUnifiedAd;
import com.valnolix.ads.common.net.HttpDispatcherHolder;
import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import xyz.calretra.amps.AmpsHostExample;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;

@RunWith(RobolectricTestRunner.class)
public class ValnoLixAdaptersTest {

    private static final String INIT = "com.jt.amps.JTCustomInitAdapter";

    @Before
    public void setUp() {
        ValnoLixAdSdk.initComplete = false;
        HttpDispatcherHolder.dispatcher = null;
        NetworkMonitor.instance = null;
        ImageLoader.instance = null;
        JTCustomInit.getInstance(RuntimeEnvironment.getApplication()).initCompleted = false;
        System.setProperty("amps.valnolixServer", "true");
        System.setProperty("topon.valnolixServer", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("amps.valnolixServer");
        System.clearProperty("topon.valnolixServer");
        System.clearProperty("amps.asnpServer");
        System.clearProperty("asnp.2101.price");
    }

    private static List<String> amps(String adapter, boolean bidding, int seconds) throws Exception {
        return AmpsHostExample.run("com.jt.amps." + adapter, INIT, "1001", "2101", bidding, 100, seconds);
    }

    private static void assertInOrder(List<String> out, String... lines) {
        int at = 0;
        for (String line : lines) {
            int found = -1;
            for (int i = at; i < out.size(); i++) {
                if (out.get(i).startsWith(line)) {
                    found = i;
                    break;
                }
            }
            assertTrue(line + " in " + out, found >= 0);
            at = found + 1;
        }
    }

    @Test
    public void ampsInitStartsValnoLixWithTheLocalToken() throws Exception {
        List<String> out = amps("JTCustomInterstitialAdapter", false, 1);

        assertInOrder(out, "init success");
        assertTrue(ValnoLixAdSdk.isInitComplete());
        assertEquals("1001", AdSettings.getAppId());
        assertEquals("example-token", AdSettings.getToken());
    }

    @Test
    public void initWithoutAppIdIsChannelInitError() {
        AtomicReference<String> result = new AtomicReference<>();
        JTCustomInitAdapter.getInstance().initSDK(new AMPSInitAdapterConfig("", null, null, false, true, null),
                new IAMPSChannelInitCallBack() {
                    @Override public void successCallBack() { result.set("success"); }
                    @Override public void failCallBack(AMPSError error) { result.set(error.getCode()); }
                });

        assertEquals(AMPSErrorCode.ChannelErrorEnum.CHANNEL_ERROR_INIT_ERROR.getErrorCode(), result.get());
    }

    @Test
    public void splashBidsLoadsShowsAndEnds() throws Exception {
        List<String> out = amps("JTCustomSplashAdapter", true, 8);

        assertInOrder(out, "onAdLoad JTCustomSplashAdapter", "onAdShow", "show requested", "onAdDismiss");
    }

    @Test
    public void rewardCachesShowsAndRewards() throws Exception {
        List<String> out = amps("JTCustomRewardAdapter", false, 9);

        assertInOrder(out, "onAdLoad JTCustomRewardAdapter", "onAdShow", "show requested",
                "onVideoComplete", "onRewardArrived true", "onAdDismiss");
        assertTrue(out.contains("onRewardVideoCached"));
    }

    @Test
    public void interstitialBidsLoadsAndShows() throws Exception {
        List<String> out = amps("JTCustomInterstitialAdapter", true, 3);

        assertInOrder(out, "onAdLoad JTCustomInterstitialAdapter", "onAdShow", "show requested");
    }

    @Test
    public void unifiedNativeGivesItsItems() throws Exception {
        List<String> out = amps("JTCustomNativeAdapter", false, 3);

        assertInOrder(out, "onAdLoad JTCustomNativeAdapter", "item title=Ad 2101-0", "show requested");
    }

    @Test
    public void channelsBidsAreOrderedByTheServersPrices() throws Exception {
        System.setProperty("amps.asnpServer", "true");
        System.setProperty("asnp.2101.price", "300");
        List<String> out = AmpsHostExample.run("com.jt.amps.JTCustomNativeAdapter,xyz.calretra.amps.adapter.asnp.ASNPUnifiedNativeAdapter",
                INIT + ",xyz.calretra.amps.adapter.asnp.ASNPInitMediation", "1001", "2101", true, 100, 3);

        assertInOrder(out, "onAdLoad ASNPUnifiedNativeAdapter");
    }

    @Test
    public void nativeExpressRendersAndShows() throws Exception {
        List<String> out = amps("JTCustomNativeExpressAdapter", false, 3);

        assertInOrder(out, "onAdLoad JTCustomNativeExpressAdapter", "onRenderSuccess", "show requested", "onAdShow");
    }

    @Test
    public void toponInterstitialBidsInCentsAndShows() throws Exception {
        List<String> out = TopOnHostExample.run("com.jt.topon.adapter.JTCustomInterstitialAdapter",
                "{\"app_id\":\"1001\",\"token\":\"tok-1\",\"slot_id\":\"2501\"}", true, 3);

        assertInOrder(out, "startBiddingRequest true", "bid ", "onInterstitialAdShow", "show requested");
        assertTrue(out.toString(), out.toString().contains("RMB_CENT"));
    }

    @Test
    public void toponInterstitialWithoutTokenFailsToLoad() throws Exception {
        List<String> out = TopOnHostExample.run("com.jt.topon.adapter.JTCustomInterstitialAdapter",
                "{\"app_id\":\"1001\",\"slot_id\":\"2501\"}", false, 1);

        assertInOrder(out, "onAdLoadError");
    }

    @Test
    public void toponNativeTemplateIsExpressElseSelfRender() throws Exception {
        List<String> express = TopOnHostExample.run("com.jt.topon.adapter.JTCustomNativeAdapter",
                "{\"app_id\":\"1001\",\"token\":\"tok-1\",\"slot_id\":\"2601\",\"is_template\":\"1\"}", false, 3);
        List<String> unified = TopOnHostExample.run("com.jt.topon.adapter.JTCustomNativeAdapter",
                "{\"app_id\":\"1001\",\"token\":\"tok-1\",\"slot_id\":\"2602\"}", false, 3);

        assertInOrder(express, "onAdCacheLoaded", "native express", "show requested", "notifyAdImpression");
        assertInOrder(unified, "onAdCacheLoaded", "native title=Ad 2602-0", "show requested");
        assertNotNull(new JTNativeUnifiedAd(RuntimeEnvironment.getApplication(), null).getAdLogo());
    }
}
