package com.seldenix.ssp.ad.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.AllianceADXSDK;
import com.seldenix.ssp.ad.ad.NativeExpressAd;
import com.seldenix.ssp.ad.ad.bean.NativeExpressAdInfo;
import com.seldenix.ssp.ad.ad.entity.AdSize;
import com.seldenix.ssp.ad.ad.error.Error;
import com.seldenix.ssp.ad.ad.listener.NativeExpressAdListener;
import com.seldenix.ssp.ad.bean.RewardInfo;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.seldenix.ssp.ad.config.InitConfig;
import com.seldenix.ssp.ad.listener.InitListener;
import com.seldenix.ssp.ad.utils.ma.MSDKUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.ytmsdk.MsdkServer;

@RunWith(RobolectricTestRunner.class)
public class YtAdSdkTest {
    private final List<String> events = new ArrayList<>();
    private MsdkServer server;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server = new MsdkServer();
        System.setProperty(MSDKUtil.SERVER_PROPERTY, server.baseUrl());
        server.addSlot("app1", "s1", "300");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        SAAllianceAdSdk.init("app1", activity, new SAAllianceAdInitParams.Builder().build(), (ok, msg) -> { });
    }

    @After
    public void tearDown() {
        System.clearProperty(MSDKUtil.SERVER_PROPERTY);
        server.close();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private SASplashAdLoadListener splashListener() {
        return new SASplashAdLoadListener() {
            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }

            @Override
            public void onSplashAdLoad(SASplashAd splashAd) {
                events.add("load " + splashAd.getECPM());
                splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        events.add("show");
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onAdSkip() {
                    }

                    @Override
                    public void onAdTimeOver() {
                    }
                });
            }

            @Override
            public void onTimeOut() {
                events.add("timeout");
            }

            @Override
            public void onResourceLoad() {
            }
        };
    }

    @Test
    public void splashLoadsFromTheYtServerAndShows() throws Exception {
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setPosId("s1");
        SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(null);
        ad.loadSASplashAd(params, container, 3000, splashListener());
        await(() -> !events.isEmpty());
        ad.showSplash(container);
        await(() -> events.size() == 2);

        assertEquals(List.of("load 300", "show"), events);
    }

    @Test
    public void unknownSlotHasNoAd() throws Exception {
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setPosId("s2");
        SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(null).loadSASplashAd(params, container, 3000, splashListener());
        await(() -> !events.isEmpty());

        assertEquals(List.of("error 40002"), events);
    }

    @Test
    public void rewardClosedBeforeItsEndIsNotRewarded() throws Exception {
        SAAllianceAdParams params = new SAAllianceAdParams();
        params.setPosId("s1");
        SAAllianceAd ad = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
        ad.loadSARewardAd(params, new SARewardVideoAdLoadListener() {
            public void onError(int code, String msg) { events.add("error " + code); }
            public void onResourceLoad() { }
            public void onRewardVideoAdLoad(SARewardVideoAd rewardVideoAd) {
                events.add("load");
                rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
                    public void onAdShow() { }
                    public void onAdClick() { }
                    public void onAdClose() { events.add("close"); }
                    public void onVideoComplete() { events.add("complete"); }
                    public void onVideoError() { }
                    public void onRewardVerify(RewardInfo rewardInfo) { events.add("reward"); }
                });
            }
        });
        await(() -> !events.isEmpty());
        ad.showRewardAd(activity);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(SAAllianceAdItem.REWARD_MILLIS, TimeUnit.MILLISECONDS);

        assertEquals(List.of("load", "close"), events);
    }

    @Test
    public void adxExpressAdIsExposedWhenAttached() throws Exception {
        AllianceADXSDK.getInstance().init(activity, new InitConfig.Builder().appId("app1").build(), new InitListener() {
            @Override
            public void onInitFinished() {
            }

            @Override
            public void onInitFailed(Error error) {
            }
        });
        NativeExpressAd loader = new NativeExpressAd(activity, new AdSize(600, 300));
        loader.setListener(new NativeExpressAdListener() {
            @Override
            public void onAdReceive(List<NativeExpressAdInfo> list) {
                NativeExpressAdInfo info = list.get(0);
                events.add("receive " + info.getBidPrice());
                container.addView(info.getNativeExpressAdView());
                info.render();
            }

            @Override
            public void onAdFailed(Error error) {
                events.add("error " + error.getCode());
            }

            @Override
            public void onRenderFailed(NativeExpressAdInfo info, Error error) {
            }

            @Override
            public void onAdExpose(NativeExpressAdInfo info) {
                events.add("expose");
            }

            @Override
            public void onAdClick(NativeExpressAdInfo info) {
            }

            @Override
            public void onAdClose(NativeExpressAdInfo info) {
            }
        });
        loader.loadAd("s1");
        await(() -> events.size() == 2);

        assertEquals(List.of("receive 300", "expose"), events);
    }
}
