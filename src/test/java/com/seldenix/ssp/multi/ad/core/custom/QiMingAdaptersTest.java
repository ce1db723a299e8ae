package com.seldenix.ssp.multi.ad.core.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.api.nv2.SASplashAdMV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.bean.MultiADNConfigInfo;
import com.seldenix.ssp.multi.ad.core.custom.qiming.QiMingSDKManager;
import com.seldenix.ssp.multi.ad.core.custom.qiming.QiMingSplashAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.adapter2.AdNetworkBase;
import ad.adapter2.SplashAdAdapter;
import model.AdType;

@RunWith(RobolectricTestRunner.class)
public class QiMingAdaptersTest {

    @After
    public void tearDown() {
        System.clearProperty("qiming.price");
    }

    @Test
    public void qimingSplashWinsTheAuctionSendsItsWinNoticeAndShows() throws Exception {
        System.setProperty("qiming.price", "200");
        try (PartnerAuction auction = new PartnerAuction("qiming", "qm-app", null, "qm1", AdType.SPLASH)) {
            assertEquals("[loaded 200.0, show]", auction.loadAndShowSplash().toString());
            assertTrue(ShadowLog.getLogsForTag("QiMing").stream().anyMatch(item -> item.msg.equals("win notice qm1 200")));
        }
    }

    @Test
    public void ytQimingSplashWinsTheAuctionSendsItsWinNoticeAndShows() throws Exception {
        try (PartnerAuction auction = new PartnerAuction("ytqiming", "ytq-app", null, "yq1", AdType.SPLASH)) {
            auction.server.addSlot("ytq-app", "yq1", "250");
            assertEquals("[loaded 250.0, show]", auction.loadAndShowSplash().toString());
            PartnerAuction.await(() -> !auction.server.notices.isEmpty());
            JSONObject notice = auction.server.notices.get(0);
            assertEquals("win 250", notice.optString("event") + " " + notice.optInt("price"));
        }
    }

    @Test
    public void expiredQimingSplashFailsWithMinusOne() {
        ADNDetailInfo detail = new ADNDetailInfo("qm-app", "media1", "qiming", "qm1", AdType.SPLASH.getTypeCode(), 3000);
        MultiADNConfigInfo config = new MultiADNConfigInfo();
        config.setDetailList(Collections.singletonList(detail));
        AdNetworkBase manager = AdNetworkBase.getInstance(QiMingSDKManager.class);
        manager.initConfig("media1", new SAAllianceAdInitParamsV2.Builder().build(), config);
        manager.init(RuntimeEnvironment.getApplication(), new AdNetworkBase.InitListener2() {
            public void onInitSuccess() { }
            public void onInitFail(int code, String msg) { }
        });
        ShadowLooper.idleMainLooper();
        List<String> events = new ArrayList<>();
        QiMingSplashAdapter splash = new QiMingSplashAdapter();
        splash.setAdnDetailInfo(detail);
        splash.setLoadListener(new SplashAdAdapter.LoadListener() {
            public void onLoadSuccess() { events.add("loaded"); }
            public void onLoadFail(int code, String m) { events.add("fail " + code); }
        });
        splash.setSplashAdInteractionListener(new SASplashAdMV2.InteractionListener() {
            public void onAdClick() { }
            public void onAdShow() { events.add("show"); }
            public void onAdSkip() { }
            public void onAdTimeOver() { }
            public void onShowFailure(int c, String m) { events.add("showfail " + c); }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        splash.loadAd(new SASceneMV2.Builder().build(), activity);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        splash.showSplashAdInContainer(new FrameLayout(activity), activity);
        assertEquals("[loaded, showfail -1]", events.toString());
    }
}
