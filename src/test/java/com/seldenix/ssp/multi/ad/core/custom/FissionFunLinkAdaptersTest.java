package com.seldenix.ssp.multi.ad.core.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.bean.MultiADNConfigInfo;
import com.seldenix.ssp.multi.ad.core.custom.funlink.FunLinkInterstitialAdAdapter;
import com.seldenix.ssp.multi.ad.core.custom.funlink.FunLinkNativeSelfRenderAdAdapter;
import com.seldenix.ssp.multi.ad.core.custom.funlink.FunLinkSDKManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.adapter2.AdNetworkBase;
import ad.adapter2.InterstitialAdBase;
import ad.adapter2.NativeFeedAd;
import model.AdType;

@RunWith(RobolectricTestRunner.class)
public class FissionFunLinkAdaptersTest {

    @After
    public void tearDown() {
        System.clearProperty("fission.ecpm");
        System.clearProperty("funlink.ecpm");
    }

    private static ADNDetailInfo detail(String posId) {
        ADNDetailInfo info = new ADNDetailInfo("fl-app", "media1", "fl", posId, AdType.INTERSTITIAL.getTypeCode(), 3000);
        MultiADNConfigInfo config = new MultiADNConfigInfo();
        config.setDetailList(Collections.singletonList(info));
        AdNetworkBase.getInstance(FunLinkSDKManager.class).initConfig("media1", new SAAllianceAdInitParamsV2.Builder().build(), config);
        AdNetworkBase.getInstance(FunLinkSDKManager.class).init(RuntimeEnvironment.getApplication(), new AdNetworkBase.InitListener2() {
            public void onInitSuccess() { }
            public void onInitFail(int code, String msg) { }
        });
        return info;
    }

    @Test
    public void fissionSplashWinsTheAuctionAndShows() throws Exception {
        System.setProperty("fission.ecpm", "12.5");
        try (PartnerAuction auction = new PartnerAuction("fission", "f-app", "f-token", "fs1", AdType.SPLASH)) {
            assertEquals("[loaded 12.5, show]", auction.loadAndShowSplash().toString());
        }
    }

    @Test
    public void funLinkInterstitialWinsTheAuctionAndShows() throws Exception {
        System.setProperty("funlink.ecpm", "30");
        try (PartnerAuction auction = new PartnerAuction("fl", "fl-app", null, "fl1", AdType.INTERSTITIAL)) {
            List<String> events = auction.events;
            auction.alliance.loadSAInterstitialAdV2(PartnerAuction.params(), new SAInterstitialAdLoadListenerV2() {
                public void onError(int code, String msg) { events.add("error " + code); }
                public void onInterstitialAdLoad(SAInterstitialAdV2 ad) {
                    events.add("loaded " + ad.getECPM());
                    ad.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListenerV2() {
                        public void onAdShow() { events.add("show"); }
                        public void onAdClick() { events.add("click"); }
                        public void onAdDismiss() { events.add("dismiss"); }
                        public void onSkippedVideo() { }
                        public void onAdError(int code, String msg) { events.add("show error " + code); }
                    });
                }
                public void onResourceLoad() { }
            });
            PartnerAuction.await(() -> !events.isEmpty());
            auction.alliance.showInterstitialV2(auction.activity);
            PartnerAuction.await(() -> events.size() > 1);
            assertEquals("[loaded 30.0, show]", events.toString());
        }
    }

    @Test
    public void funLinkLoadWithoutAnActivityFails4359() {
        FunLinkInterstitialAdAdapter ad = new FunLinkInterstitialAdAdapter();
        ad.setAdnDetailInfo(detail("fl1"));
        List<String> events = new ArrayList<>();
        ad.setLoadListener(new InterstitialAdBase.InterstitialLoadListener() {
            public void onLoadSuccess() { events.add("loaded"); }
            public void onLoadFail(int code, String m) { events.add("fail " + code); }
        });
        ad.loadAd(RuntimeEnvironment.getApplication(), new SASceneMV2.Builder().setPosId("media1").build());
        assertEquals("[fail 4359]", events.toString());
    }

    @Test
    public void funLinkSelfRenderRejectsAnExpressAd() {
        FunLinkNativeSelfRenderAdAdapter ad = new FunLinkNativeSelfRenderAdAdapter();
        ad.setAdnDetailInfo(detail("fl2"));
        List<String> events = new ArrayList<>();
        ad.setLoadListener(new NativeFeedAd.LoadListener() {
            public void onLoadSuccess() { events.add("loaded"); }
            public void onLoadFailure(int code, String m) { events.add("fail " + code); }
        });
        ad.loadAd(Robolectric.buildActivity(Activity.class).setup().get(), new SASceneMV2.Builder().build());
        assertEquals("[fail 8454]", events.toString());
    }
}
