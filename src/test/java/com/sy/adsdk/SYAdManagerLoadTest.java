package com.sy.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sy.adsdk.adx.ad.reward.view.AdxRewardVideoView;
import com.sy.adsdk.adx.ad.splash.view.AdxSplashView;
import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.ad.SYFeedExpressAd;
import com.sy.adsdk.api.ad.SYInterstitialAd;
import com.sy.adsdk.api.ad.SYNativeAd;
import com.sy.adsdk.api.ad.SYRewardVideoAd;
import com.sy.adsdk.api.ad.SYSplashAd;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener;
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener;
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener;
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener;
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener;
import com.sy.adsdk.api.mediation.AdnAdapter;
import com.sy.adsdk.mediation.adx.adapter.SYMediationAdxAdapter;
import com.sy.adsdk.misc.AdapterManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.syadsdk.SyAdxServer;

/** SY-4..9 through SYAdSdk's ad manager against the loopback ad server stand-in; SY-15 (issue 48). */
@RunWith(RobolectricTestRunner.class)
public class SYAdManagerLoadTest {
    private static SyAdxServer server;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> loaded = new ArrayList<>();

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

    @Before
    public void startSdk() {
        SYAdSdk.init(RuntimeEnvironment.getApplication(), new SYAdInitConfig.Builder().setAppId("app1").build());
        SYAdSdk.start(null);
    }

    private static SYAdLoadParams slot(String slotId, int count) {
        return new SYAdLoadParams.Builder().setSlotId(slotId).setAdCount(count).build();
    }

    private Object awaitLoad() throws InterruptedException {
        for (int i = 0; i < 1250 && loaded.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loaded.get(0);
    }

    private void failed(AdError error) {
        loaded.add(error.getCode());
    }

    @Test
    public void sy4_aBannerComesFromTheAdServerForItsSlot() throws Exception {
        SYAdSdk.getAdManger().loadBannerAd(slot("b1", 1), new SYBannerAdLoaderListener() {
            @Override public void onBannerLoadSuccess(SYBannerAd ad) { loaded.add(ad); }
            @Override public void onBannerLoadFail(AdError error) { failed(error); }
        });
        ViewGroup view = (ViewGroup) ((SYBannerAd) awaitLoad()).render(activity);
        assertEquals("SY ad b1 #0", ((TextView) view.findViewById(R.id.syad_tv_banner_ad_title)).getText().toString());
        assertEquals(AdCodeConfig.AD_TYPE_BANNER, server.requests.get(server.requests.size() - 1).getInt("adType"));
    }

    @Test
    public void sy4_anEmptySlotFailsWithTheServersCode() throws Exception {
        SYAdSdk.getAdManger().loadBannerAd(slot("", 1), new SYBannerAdLoaderListener() {
            @Override public void onBannerLoadSuccess(SYBannerAd ad) { loaded.add(ad); }
            @Override public void onBannerLoadFail(AdError error) { failed(error); }
        });
        assertEquals(40001, awaitLoad());
    }

    @Test
    public void sy5_feedLoadsAsManyAdsAsAsked() throws Exception {
        SYAdSdk.getAdManger().loadFeedExpressAd(slot("f1", 2), new SYFeedExpressAdLoaderListener() {
            @Override public void onFeedLoadSuccess(List<SYFeedExpressAd> ads) { loaded.add(ads); }
            @Override public void onFeedLoadFail(AdError error) { failed(error); }
        });
        assertEquals(2, ((List<?>) awaitLoad()).size());
    }

    @Test
    public void sy6_nativeAdCarriesTheServersMaterial() throws Exception {
        SYAdSdk.getAdManger().loadNativeAd(slot("n1", 1), new SYNativeAdLoaderListener() {
            @Override public void onNativeLoadSuccess(List<SYNativeAd> ads) { loaded.add(ads.get(0)); }
            @Override public void onNativeLoadFail(AdError error) { failed(error); }
        });
        SYNativeAd ad = (SYNativeAd) awaitLoad();
        assertEquals("SY ad n1 #0", ad.getTitle());
        assertEquals(server.baseUrl() + "/img/n1.png", ad.getImageList().get(0).getUrl());
    }

    @Test
    public void sy7_anInterstitialShowsOverTheActivity() throws Exception {
        SYAdSdk.getAdManger().loadInterstitialAd(slot("i1", 1), new SYInterstitialAdLoaderListener() {
            @Override public void onInterstitialLoadSuccess(SYInterstitialAd ad) { loaded.add(ad); }
            @Override public void onInterstitialLoadFail(AdError error) { failed(error); }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        ((SYInterstitialAd) awaitLoad()).show(activity);
        assertEquals(before + 1, content.getChildCount());
    }

    @Test
    public void sy8_aRewardVideoOfThirtySecondsRewardsAtFifteen() throws Exception {
        SYAdSdk.getAdManger().loadRewardAd(slot("r1", 1), new SYRewardVideoAdLoaderListener() {
            @Override public void onRewardLoadSuccess(SYRewardVideoAd ad) { loaded.add(ad); }
            @Override public void onRewardLoadFail(AdError error) { failed(error); }
        });
        ((SYRewardVideoAd) awaitLoad()).show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(15, ((AdxRewardVideoView) content.getChildAt(content.getChildCount() - 1)).getRewardTime());
    }

    @Test
    public void sy9_aSplashIsAddedToTheContainer() throws Exception {
        SYAdSdk.getAdManger().loadSplashAd(slot("s1", 1), new SYSplashAdLoaderListener() {
            @Override public void onSplashLoadSuccess(SYSplashAd ad) { loaded.add(ad); }
            @Override public void onSplashLoadFail(AdError error) { failed(error); }
        });
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ((SYSplashAd) awaitLoad()).showSplashView(container);
        assertTrue(container.getChildAt(0) instanceof AdxSplashView);
    }

    @Test
    public void sy15_adnZeroIsTheAdxAdapterAndAnUnknownTypeHasNoLoader() {
        AdnAdapter adapter = AdapterManager.INSTANCE.getAdapter(0);
        assertTrue(adapter instanceof SYMediationAdxAdapter);
        assertNull(adapter.generateAdLoader(new AdCodeConfig(7, slot("x", 1))));
    }
}
