package xyz.calretra.amps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.calretra.amps.ad.nativead.AMPSNativeAd;
import xyz.calretra.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.ad.splash.AMPSSplashAd;
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.common.AMPSErrorCode;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitAdapterConfig;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.AMPSChannelInitMediation;
import xyz.calretra.amps.init.inter.IAMPSChannelInitCallBack;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.tool.util.AMPSViewToBitmapUtil;

/** The AMPS core with the Octopus ("1031") and Sigmob ("1018") channels, as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class AmpsCoreTest {
    private static final String OCT = "xyz.calretra.amps.adapter.oct.";
    private static final String SIG = "xyz.calretra.amps.adapter.sigmob.";

    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        System.clearProperty("octopus.price");
        System.clearProperty("sigmob.ecpm");
    }

    /** Inits AMPS with the two channels and one space of the given slots (JSON objects). */
    private void init(String spaceId, String... slots) {
        String config = "{\"channels\":{"
                + "\"1031\":{\"init\":\"" + OCT + "OCTInitMediation\",\"appId\":\"oct-app\"},"
                + "\"1018\":{\"init\":\"" + SIG + "SigmobInitMediation\",\"appId\":\"sig-app\"}},"
                + "\"spaces\":{\"" + spaceId + "\":[" + String.join(",", slots) + "]}}";
        AMPSSDK.init(activity, new AMPSInitConfig.Builder().setAppId("amps-app").setOptionInfoMap(config).build(), callback());
    }

    private static String slot(String channel, String adapter, String slotId, int ecpm, boolean bidding) {
        return "{\"channel\":\"" + channel + "\",\"adapter\":\"" + adapter + "\",\"spaceId\":\"" + slotId
                + "\",\"ecpm\":" + ecpm + ",\"bidding\":" + bidding + "}";
    }

    private IAMPSInitCallback callback() {
        return new IAMPSInitCallback() {
            @Override
            public void successCallback() {
                events.add("init");
            }

            @Override
            public void failCallback(AMPSError error) {
                events.add("initFailed " + error.getCode());
            }
        };
    }

    private static AMPSRequestParameters params(String spaceId) {
        return new AMPSRequestParameters.Builder().setSpaceId(spaceId).setTimeOut(5000).setWidth(720).setHeight(1280).build();
    }

    private AMPSSplashAd splash(String spaceId) {
        return new AMPSSplashAd(activity, params(spaceId), new AMPSSplashLoadEventListener() {
            @Override public void onAmpsAdLoaded() { events.add("loaded"); }
            @Override public void onAmpsAdShow() { events.add("show"); }
            @Override public void onAmpsAdClicked() { events.add("clicked"); }
            @Override public void onAmpsAdDismiss() { events.add("dismiss"); }
            @Override public void onAmpsAdFailed(AMPSError error) { events.add("failed " + error.getCode()); }
        });
    }

    private AMPSInterstitialAd interstitial(String spaceId) {
        return new AMPSInterstitialAd(activity, params(spaceId), new AMPSInterstitialLoadEventListener() {
            @Override public void onAmpsAdLoaded() { events.add("loaded"); }
            @Override public void onAmpsAdShow() { events.add("show"); }
            @Override public void onAmpsAdClicked() { events.add("clicked"); }
            @Override public void onAmpsAdDismiss() { events.add("dismiss"); }
            @Override public void onAmpsAdFailed(AMPSError error) { events.add("failed " + error.getCode()); }
            @Override public void onAmpsVideoPlayStart() { events.add("videoStart"); }
            @Override public void onAmpsVideoPlayEnd() { events.add("videoEnd"); }
            @Override public void onAmpsSkippedAd() { events.add("skipped"); }
        });
    }

    private static String log(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void initKeepsContextAndRefusesAnEmptyAppId() {
        init("s1", slot("1031", OCT + "OCTSplashAdapter", "oct-1", 100, false));
        assertEquals(RuntimeEnvironment.getApplication(), AMPSSDK.getContext());
        AMPSSDK.init(activity, new AMPSInitConfig.Builder().setAppId("").build(), callback());
        assertEquals("[init, initFailed " + AMPSErrorCode.ERROR_PARAM + "]", events.toString());
    }

    /** A channel init that ends only when the test calls back one of its calls. */
    public static class PendingInit extends AMPSChannelInitMediation {
        static final List<IAMPSChannelInitCallBack> calls = new ArrayList<>();

        @Override
        public void initSDK(AMPSInitAdapterConfig initAdapterConfig, IAMPSChannelInitCallBack callBack) {
            calls.add(callBack);
        }
    }

    @Test
    public void aLoadWaitingForAChannelInitRunsAfterASecondInit() {
        PendingInit.calls.clear();
        String config = "{\"channels\":{\"1031\":{\"init\":\"" + PendingInit.class.getName() + "\",\"appId\":\"oct-app\"}},"
                + "\"spaces\":{\"wait\":[" + slot("1031", OCT + "OCTSplashAdapter", "oct-wait", 100, false) + "]}}";
        AMPSInitConfig initConfig = new AMPSInitConfig.Builder().setAppId("amps-app").setOptionInfoMap(config).build();
        AMPSSDK.init(activity, initConfig, callback());
        splash("wait").loadAd();
        AMPSSDK.init(activity, initConfig, callback());
        PendingInit.calls.get(0).successCallBack();
        ShadowLooper.idleMainLooper();
        assertEquals("[init, init, loaded]", events.toString());
    }

    @Test
    public void splashLoadsShowsAndDismissesThroughCore() {
        init("107475", slot("1031", OCT + "OCTSplashAdapter", "oct-splash", 100, false));
        AMPSSplashAd ad = splash("107475");
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        ad.show(container);
        container.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("[init, loaded, show, clicked, dismiss]", events.toString());
    }

    @Test
    public void interstitialLoadsAndShowsOnTheActivity() {
        init("inter", slot("1031", OCT + "OCTInterstitialAdapter", "oct-inter", 100, false));
        AMPSInterstitialAd ad = interstitial("inter");
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isReady());
        ad.show(activity);
        assertEquals("[init, loaded, show]", events.toString());
    }

    @Test
    public void nativeExpressItemRendersAndIsExposed() {
        init("native", slot("1031", OCT + "OCTNativeAdapter", "oct-native", 100, false));
        final List<AMPSNativeAdExpressInfo> ads = new ArrayList<>();
        new AMPSNativeAd(activity, params("native"), new AMPSNativeLoadEventListener() {
            @Override public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> list) { ads.addAll(list); }
            @Override public void onAmpsAdFailed(AMPSError error) { events.add("failed " + error.getCode()); }
        }).loadAd();
        ShadowLooper.idleMainLooper();
        AMPSNativeAdExpressInfo item = ads.get(0);
        item.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed(View view) { events.add("closed"); }
            @Override public void onRenderSuccess(View view, float w, float h) { events.add("rendered"); container.addView(view); }
            @Override public void onRenderFail(View view, String message, int code) { events.add("renderFail"); }
        });
        item.render();
        assertEquals("[init, rendered, show]", events.toString());
    }

    @Test
    public void rewardBannerAndUnifiedRunThroughTheHostExample() throws Exception {
        List<String> reward = AmpsHostExample.run(OCT + "OCTRewardVideoAdapter", OCT + "OCTInitMediation", "oct-app", "oct-reward", false, 100, 4);
        assertTrue(reward.toString(), reward.containsAll(java.util.Arrays.asList("onAdLoad OCTRewardVideoAdapter", "onAdShow", "onVideoComplete", "onRewardArrived true")));
        List<String> banner = AmpsHostExample.run(OCT + "OCTBannerAdapter", OCT + "OCTInitMediation", "oct-app", "oct-banner", false, 100, 1);
        assertTrue(banner.toString(), banner.contains("onAdShow"));
        List<String> unified = AmpsHostExample.run(SIG + "SigmobUnifiedNativeAdapter", SIG + "SigmobInitMediation", "sig-app", "sig-feed", false, 90, 1);
        assertTrue(unified.toString(), unified.contains("item title=Sigmob ad 0 of sig-feed pattern=AD_PATTERN_TEXT_IMAGE ecpm=90"));
    }

    @Test
    public void octopusBidWinsAndTheLoserGetsALossNotice() {
        System.setProperty("octopus.price", "300");
        System.setProperty("sigmob.ecpm", "200");
        init("bid", slot("1018", SIG + "SigmobSplashAdapter", "sig-splash", 0, true),
                slot("1031", OCT + "OCTSplashAdapter", "oct-splash", 0, true));
        splash("bid").loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals("[init, loaded]", events.toString());
        assertTrue(log("Octopus"), log("Octopus").contains("win slot=oct-splash price=300"));
        assertTrue(log("Sigmob"), log("Sigmob").contains("ADN_ID=1"));
    }

    @Test
    public void sigmobEcpmStringIsItsBidAgainstTheWaterfall() {
        System.setProperty("sigmob.ecpm", "250");
        init("mix", slot("1031", OCT + "OCTInterstitialAdapter", "oct-inter", 100, false),
                slot("1018", SIG + "SigmobInterstitialAdapter", "sig-inter", 0, true));
        interstitial("mix").loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals("[init, loaded]", events.toString());
        assertTrue(log("Sigmob"), log("Sigmob").contains("win placement=sig-inter") && log("Sigmob").contains("AUCTION_PRICE=250"));
    }

    @Test
    public void unparsableSigmobEcpmBidsZeroAndLosesToTheWaterfall() {
        System.setProperty("sigmob.ecpm", "abc");
        init("mix2", slot("1018", SIG + "SigmobSplashAdapter", "sig-splash", 0, true),
                slot("1031", OCT + "OCTSplashAdapter", "oct-splash2", 10, false));
        splash("mix2").loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(log("Octopus"), log("Octopus").contains("win slot=oct-splash2 price=10"));
        assertTrue(log("Sigmob"), log("Sigmob").contains("loss placement=sig-splash"));
    }

    @Test
    public void aSigmobSplashBidWithAnUnparsablePriceIsShown() {
        System.setProperty("sigmob.ecpm", "abc");
        init("sigSplash", slot("1018", SIG + "SigmobSplashAdapter", "sig-splash", 0, true));
        AMPSSplashAd ad = splash("sigSplash");
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        ad.show(container);
        assertEquals("[init, loaded, show]", events.toString());
    }

    @Test
    public void aFailedWaterfallSlotFallsThroughToTheNext() {
        init("fall", slot("1031", OCT + "OCTSplashAdapter", "", 500, false),
                slot("1031", OCT + "OCTSplashAdapter", "oct-next", 100, false));
        splash("fall").loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals("[init, loaded]", events.toString());
        assertTrue(log("Octopus"), log("Octopus").contains("win slot=oct-next"));
    }

    @Test
    public void aSpaceWithoutChannelsFails() {
        init("other", slot("1031", OCT + "OCTSplashAdapter", "oct-1", 100, false));
        AMPSSplashAd ad = splash("107475");
        ad.loadAd();
        ad.show(container);
        assertEquals("[init, failed " + AMPSErrorCode.ERROR_NO_CHANNEL + ", failed " + AMPSErrorCode.ERROR_SHOW + "]", events.toString());
    }

    @Test
    public void viewIsCapturedComparedAndSaved() throws Exception {
        View view = new View(activity);
        view.setBackgroundColor(Color.RED);
        container.addView(view, new ViewGroup.LayoutParams(40, 30));
        ShadowLooper.idleMainLooper();
        final List<Bitmap> captured = new ArrayList<>();
        AMPSViewToBitmapUtil.getBitmapFromView(activity, view, captured::add);
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = captured.get(0);
        assertEquals(40, bitmap.getWidth());
        assertEquals(100.0, AMPSViewToBitmapUtil.histogramSimilarity(bitmap, bitmap), 0.001);
        File file = AMPSViewToBitmapUtil.saveBitmapToFile(bitmap, Bitmap.CompressFormat.PNG, 100, "capture.png", activity.getCacheDir());
        assertNotNull(file);
        assertTrue(file.length() > 0);
    }
}
