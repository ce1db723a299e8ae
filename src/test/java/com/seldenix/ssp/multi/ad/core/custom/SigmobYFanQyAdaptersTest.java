package com.seldenix.ssp.multi.ad.core.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.seldenix.ssp.multi.ad.api.nv2.SASceneMV2;
import com.seldenix.ssp.multi.ad.bean.ADNDetailInfo;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdInteractionListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdV2;
import com.seldenix.ssp.multi.ad.bean.RewardInfoV2;
import com.seldenix.ssp.multi.ad.core.custom.yfan.YFanSplashAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.adapter2.SplashAdAdapter;
import model.AdType;

@RunWith(RobolectricTestRunner.class)
public class SigmobYFanQyAdaptersTest {

    @After
    public void tearDown() {
        System.clearProperty("sigmob.ecpm");
        System.clearProperty("yfan.ecpm");
        System.clearProperty("qy.price");
    }

    private static List<String> load(SplashAdAdapter splash, String partnerId, String posId) {
        splash.setAdnDetailInfo(new ADNDetailInfo("app1", "media1", partnerId, posId, AdType.SPLASH.getTypeCode(), 3000));
        List<String> events = new ArrayList<>();
        splash.setLoadListener(new SplashAdAdapter.LoadListener() {
            public void onLoadSuccess() { events.add("loaded " + splash.getEcpm()); }
            public void onLoadFail(int code, String m) { events.add("fail " + code); }
        });
        splash.loadAd(new SASceneMV2.Builder().setPosId("media1").build(), Robolectric.buildActivity(Activity.class).setup().get());
        ShadowLooper.idleMainLooper();
        return events;
    }

    @Test
    public void sigmobSplashWinsTheAuctionAndShows() throws Exception {
        System.setProperty("sigmob.ecpm", "40");
        try (PartnerAuction auction = new PartnerAuction("sigmob", "sg-app", "sg-key", "sg1", AdType.SPLASH)) {
            assertEquals("[loaded 40.0, show]", auction.loadAndShowSplash().toString());
        }
    }

    @Test
    public void yfanRewardWinsTheAuctionAndRewards() throws Exception {
        System.setProperty("yfan.ecpm", "50");
        try (PartnerAuction auction = new PartnerAuction("yfan", "yf-app", null, "yf1", AdType.REWARD)) {
            List<String> events = auction.events;
            auction.alliance.loadSARewardAdV2(PartnerAuction.params(), new SARewardVideoAdLoadListenerV2() {
                public void onError(int code, String msg) { events.add("error " + code); }
                public void onRewardVideoAdLoad(SARewardVideoAdV2 ad) {
                    events.add("loaded " + ad.getECPM());
                    ad.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListenerV2() {
                        public void onAdShow() { events.add("show"); }
                        public void onAdClick() { }
                        public void onAdClose() { events.add("close"); }
                        public void onVideoComplete() { events.add("complete"); }
                        public void onVideoError() { }
                        public void onRewardVerify(RewardInfoV2 info) { events.add("verify " + info.isValid()); }
                    });
                }
                public void onResourceLoad() { }
            });
            PartnerAuction.await(() -> !events.isEmpty());
            auction.alliance.showRewardAdV2(auction.activity);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals("[loaded 50.0, show, complete, verify true]", events.toString());
            assertEquals("[fail 1002]", load(new YFanSplashAdapter(), "yfan", "").toString());
        }
    }

    @Test
    public void qySplashWinsTheAuctionWithItsPrice() throws Exception {
        System.setProperty("qy.price", "300");
        try (PartnerAuction auction = new PartnerAuction("ytqy", "qy-app", null, "q1", AdType.SPLASH)) {
            assertEquals("[loaded 300.0, show]", auction.loadAndShowSplash().toString());
        }
    }
}
