package com.garlerio.ookcam.taku.ubix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlerio.ookcam.taku.TopOnHostExample;
import com.ubix.ssp.open.UBiXAdLossInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mediation.ubix.UBiXInitHelper;

/** The UBiX adapters for TopOn, run by the TopOn host example. */
@RunWith(RobolectricTestRunner.class)
public class TakuUbixTest {
    private static final String TAKU = "com.garlerio.ookcam.taku.ubix.";
    private static final String EXTRA = "{\"app_id\":\"ubix-app\",\"unit_id\":\"unit-1\"";

    @After
    public void tearDown() {
        System.clearProperty("ubix.price");
    }

    @Test
    public void bannerInterstitialRewardAndSplashLoadAndShow() throws Exception {
        List<String> banner = TopOnHostExample.run(TAKU + "MerakCustomBannerAdapter", EXTRA + "}", false, 1);
        assertEquals(List.of("onAdCacheLoaded ready=true", "onBannerAdShow", "show requested"), banner);
        List<String> inter = TopOnHostExample.run(TAKU + "MerakCustomInterstitialAdapter", EXTRA + "}", false, 1);
        assertEquals(List.of("onAdCacheLoaded ready=true", "onInterstitialAdShow", "show requested"), inter);
        List<String> reward = TopOnHostExample.run(TAKU + "MerakCustomRewardVideoAdapter", EXTRA + "}", false, 4);
        assertTrue(reward.toString(), reward.containsAll(List.of("onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd", "onReward")));
        List<String> splash = TopOnHostExample.run(TAKU + "MerakCustomSplashAdapter", EXTRA + "}", false, 6);
        assertEquals(List.of("onAdCacheLoaded ready=true", "onSplashAdShow", "show requested", "onSplashAdDismiss"), splash);
    }

    @Test
    public void nativeBidsAsExpressOrLoadsSelfRendered() throws Exception {
        System.setProperty("ubix.price", "250");
        List<String> express = TopOnHostExample.run(TAKU + "MerakCustomNativeAdapter", EXTRA + ",\"isExpressAd\":1}", true, 1);
        assertTrue(express.toString(), express.get(1).startsWith("bid success price=250.0 currency=RMB_CENT"));
        assertTrue(express.toString(), express.containsAll(List.of("native express", "notifyAdImpression")));
        List<String> self = TopOnHostExample.run(TAKU + "MerakCustomNativeAdapter", EXTRA + "}", false, 1);
        assertTrue(self.toString(), self.containsAll(List.of("native title=UBiX ad of unit-1 cta=Open", "notifyAdImpression")));
    }

    @Test
    public void lossInfoMapsTheReasonAndTheWinningNetwork() {
        Map<String, Object> topOnWon = new HashMap<>();
        topOnWon.put("adn_id", 3);
        UBiXAdLossInfo info = UBiXInitHelper.buildLossInfo("2", 120.9, topOnWon);
        assertEquals("120 101 TopOn", info.winPrice + " " + info.lossReason + " " + info.winPlatform);
        assertEquals("104 UBiX", UBiXInitHelper.buildLossInfo("103", 1, Map.<String, Object>of("adn_id", "1")).lossReason
                + " " + UBiXInitHelper.buildLossInfo("103", 1, Map.<String, Object>of("adn_id", "1")).winPlatform);
        assertEquals("106 other", UBiXInitHelper.buildLossInfo("9", 1, Map.<String, Object>of("adn_id", 7)).lossReason
                + " " + UBiXInitHelper.buildLossInfo("9", 1, Map.<String, Object>of("adn_id", 7)).winPlatform);
    }

    @Test
    public void aLoadWithoutUnitIdFailsToTopOn() throws Exception {
        List<String> banner = TopOnHostExample.run(TAKU + "MerakCustomBannerAdapter", "{\"app_id\":\"ubix-app\",\"unit_id\":\"\"}", false, 1);
        assertEquals(List.of("onAdLoadError 1001 sdk not launched or unit id empty"), banner);
    }
}
