package ad.adapter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.seldenix.ssp.ad.api.SAAllianceAdSdk;
import com.seldenix.ssp.ad.utils.ma.MSDKUtil;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdInitParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdParamsV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdSdkV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.api.SAAllianceNativeFeedAdDataV2;
import com.seldenix.ssp.multi.ad.api.drawv2.SADrawAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.drawv2.SADrawAdV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdV2;
import com.seldenix.ssp.multi.ad.api.nativeadv2.SANativeFeedAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import model.AdType;
import partner.AdPartner;
import standin.ytmsdk.MsdkServer;

/**
 * Auctions between the own YT source (the YT ad server, slot price 300) and a Fission placement
 * (the Fission stand-in, eCPM 500).
 */
@RunWith(RobolectricTestRunner.class)
public class MultiAuctionTest {
    private final List<String> results = new ArrayList<>();
    private MsdkServer server;
    private Activity activity;
    private SAAllianceAdV2 alliance;

    @Before
    public void setUp() throws Exception {
        server = new MsdkServer();
        System.setProperty(MSDKUtil.SERVER_PROPERTY, server.baseUrl());
        System.setProperty("fission.ecpm", "500");
        for (String posId : new String[]{"p1", "p3"}) {
            server.addPlacement("app3", AdPartner.FISSION.getId(), "f-app", "f-token", posId, "f-" + posId,
                    AdType.REWARD.getTypeCode(), "0");
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> init = new ArrayList<>();
        SAAllianceAdSdkV2.init("app3", activity, new SAAllianceAdInitParamsV2.Builder().build(), (ok, msg) -> init.add(ok));
        await(() -> !init.isEmpty());
        String ytApp = SAAllianceAdSdk.getAppId();
        server.addSlot(ytApp, "p1", "300");
        server.addSlot(ytApp, "p2", "300");
        server.addSlot(ytApp, "p3", "900", 3500);
        alliance = SAAllianceAdSdkV2.getSAAllianceAdManager().createSAAllianceAdV2(activity);
    }

    @After
    public void tearDown() {
        System.clearProperty(MSDKUtil.SERVER_PROPERTY);
        System.clearProperty("fission.ecpm");
        server.close();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static SAAllianceAdParamsV2 params(String posId) {
        SAAllianceAdParamsV2 params = new SAAllianceAdParamsV2();
        params.setPosId(posId);
        return params;
    }

    /** The partner of the first uploaded log record of the stage, once one has arrived. */
    private String loggedPartner(String stage) throws InterruptedException {
        await(() -> server.logs.stream().anyMatch(log -> log.optString("value").contains("\"" + stage + "\"")));
        synchronized (server.logs) {
            for (JSONObject log : server.logs) {
                if (log.optString("value").contains("\"" + stage + "\"")) {
                    return log.optString("mSdkId");
                }
            }
        }
        return null;
    }

    @Test
    public void rewardAuctionPicksTheHigherBid() throws Exception {
        alliance.loadSARewardAdV2(params("p1"), new SARewardVideoAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onRewardVideoAdLoad(SARewardVideoAdV2 ad) { results.add("reward " + ad.getECPM()); }
            public void onResourceLoad() { }
        });
        await(() -> !results.isEmpty());

        assertEquals(List.of("reward 500.0"), results);
        assertEquals("fission", loggedPartner("BID_WIN"));
        assertEquals("yt", loggedPartner("BID_LOSS"));
    }

    @Test
    public void interstitialAuctionLoads() throws Exception {
        alliance.loadSAInterstitialAdV2(params("p1"), new SAInterstitialAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onInterstitialAdLoad(SAInterstitialAdV2 ad) { results.add("interstitial " + ad.getECPM()); }
            public void onResourceLoad() { }
        });
        await(() -> !results.isEmpty());

        assertEquals(List.of("interstitial 500.0"), results);
    }

    @Test
    public void splashAuctionLoads() throws Exception {
        alliance.loadSASplashAdV2(params("p1"), null, 3000, new SASplashAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onSplashAdLoad(SASplashAdV2 ad) { results.add("splash " + ad.getECPM()); }
            public void onTimeOut() { }
            public void onResourceLoad() { }
        });
        await(() -> !results.isEmpty());

        assertEquals(List.of("splash 500.0"), results);
    }

    @Test
    public void drawAuctionLoads() throws Exception {
        alliance.loadSADrawAdV2(params("p1"), new SADrawAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onDrawAdLoad(SADrawAdV2 ad) { results.add("draw " + ad.getECPM()); }
        });
        await(() -> !results.isEmpty());

        assertEquals(List.of("draw 500.0"), results);
    }

    @Test
    public void selfRenderAuctionLoads() throws Exception {
        alliance.loadSANativeFeedAdV2(params("p1"), new SANativeFeedAdLoadListenerV2() {
            public void onNativeFeedAdLoad(SAAllianceNativeFeedAdDataV2 ad) { results.add("native " + ad.getECPM()); }
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onResourceLoad() { }
        });
        await(() -> !results.isEmpty());

        assertEquals(List.of("native 500.0"), results);
    }

    @Test
    public void expressAuctionLoads() throws Exception {
        alliance.loadSAExpressFeedAdV2(params("p1"), null, new SAExpressFeedAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onExpressFeedAdLoad(List<SAExpressFeedAdV2> ads) { results.add("express " + ads.get(0).getECPM()); }
            public void onResourceLoad() { }
        });
        await(() -> !results.isEmpty());

        assertEquals(List.of("express 500.0"), results);
    }

    @Test
    public void winNoticeReachesTheWinningAd() throws Exception {
        alliance.loadSARewardAdV2(params("p2"), new SARewardVideoAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onRewardVideoAdLoad(SARewardVideoAdV2 ad) { results.add("reward " + ad.getECPM()); }
            public void onResourceLoad() { }
        });
        await(() -> !results.isEmpty());
        alliance.notifyBiddingWin(600, CurrencyEnumV2.CNY, AdnTypeEnumV2.OTHER_ADN, new HashMap<>());
        await(() -> !server.notices.isEmpty());

        assertEquals(List.of("reward 300.0"), results);
        assertEquals("win", server.notices.get(0).optString("event"));
        assertEquals(600, server.notices.get(0).optInt("price"));
    }

    @Test
    public void noSourceWithAnAdGives8449() throws Exception {
        alliance.loadSARewardAdV2(params("p9"), new SARewardVideoAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onRewardVideoAdLoad(SARewardVideoAdV2 ad) { results.add("reward"); }
            public void onResourceLoad() { }
        });
        await(() -> !results.isEmpty());

        assertEquals(List.of("error 8449"), results);
    }

    @Test
    public void slowSourceTimesOutAndTheOtherWins() throws Exception {
        alliance.loadSARewardAdV2(params("p3"), new SARewardVideoAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onRewardVideoAdLoad(SARewardVideoAdV2 ad) { results.add("reward " + ad.getECPM()); }
            public void onResourceLoad() { }
        });
        await(() -> !results.isEmpty());

        assertEquals(List.of("reward 500.0"), results);
        assertEquals("yt", loggedPartner("LOAD_TIMEOUT"));
    }

    @Test
    public void partnerTableNamesAdaptersOfTheRightBase() {
        Map<AdType, Class<?>> bases = Map.of(AdType.SPLASH, SplashAdAdapter.class, AdType.INTERSTITIAL,
                InterstitialAdBase.class, AdType.REWARD, RewardAdBase.class, AdType.DRAW, DrawAdAdapter.class,
                AdType.NATIVE, ExpressFeedAdAdapter.class, AdType.NATIVE_SELF_RENDER, NativeFeedAd.class);
        for (AdPartner partner : AdPartner.values()) {
            if (!partner.isAvailable()) {
                continue;
            }
            for (Map.Entry<AdType, String> entry : AdPartner.splashAdapters.get(partner).entrySet()) {
                BaseAdAdapter adapter = (BaseAdAdapter) app.core.util.AdapterFactory.createInstance(entry.getValue());
                assertTrue(entry.getValue(), bases.get(entry.getKey()).isInstance(adapter));
                assertEquals(partner, adapter.getPartner());
            }
        }
    }

    @Test
    public void emptyPosIdIsRefusedWith4354() {
        alliance.loadSADrawAdV2(params(""), new SADrawAdLoadListenerV2() {
            public void onError(int code, String msg) { results.add("error " + code); }
            public void onDrawAdLoad(SADrawAdV2 ad) { results.add("draw"); }
        });

        assertEquals(List.of("error 4354"), results);
    }
}
