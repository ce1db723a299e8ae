package com.seldenix.ssp.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ptg.PtgServerStandIn;

/** A Ptg splash shown, skipped or timed out; its image loaded and cached. */
@RunWith(RobolectricTestRunner.class)
public class PtgSplashTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PtgSDKConfig config = new PtgSDKConfig.Builder().setMediaId("m3").setMediaSecret("sec").build();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private PtgServerStandIn server;
    private FrameLayout container;

    @Before
    public void startSdk() throws Exception {
        PtgBootstrapTest.warmGraphics();
        LruDiskUtils.get(context).file("hx_sdk_config_for_policy").delete();
        server = new PtgServerStandIn();
        server.addSlot("m3", "sp", 6, PtgApiProvider.NAME);
        PreferenceUtils.putString(context, Storage.POLICY_URL_KEY, server.url("/policy"));
        PtgAdSdk.init(context, config, null);
        PtgBootstrapTest.await(() -> server.url("/api/ad").equals(config.getPtgApiUrl()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void stopServer() {
        server.close();
    }

    private PtgSplashAd showSplash() throws InterruptedException {
        PtgAdSdk.get().loadSplashAd(context, new AdSlot.Builder().setPtgSlotId("sp").build(),
                new PtgAdNative.SplashAdListener() {
                    public void onError(AdError e) { events.add(e.getErrorCode()); }
                    public void onSplashAdLoad(PtgSplashAd ad) { events.add(ad); }
                    public void onTimeout() { }
                });
        PtgBootstrapTest.await(() -> events.size() == 1);
        PtgSplashAd ad = (PtgSplashAd) events.remove(0);
        ad.setSplashInteractionListener(new PtgSplashAd.AdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdSkip() { events.add("skip"); }
            public void onAdTimeOver() { events.add("timeover"); }
            public void onRenderError(AdError e) { events.add(e.getErrorCode()); }
            public void onRenderSuccess() { events.add("render"); }
            public void onDismiss(int type) { events.add("dismiss" + type); }
        });
        ad.showAd(container);
        PtgBootstrapTest.await(() -> events.contains("render") && events.contains("show"));
        return ad;
    }

    @Test
    public void splashShownThenSkipped() throws Exception {
        PtgSplashAdImpl ad = (PtgSplashAdImpl) showSplash();
        PtgBootstrapTest.await(() -> server.requests.contains("/track?e=imp"));
        ad.presenter.splashView.countdownText.performClick();
        assertEquals(List.of("skip", "dismiss1"), events.subList(2, events.size()));
        assertTrue(events.containsAll(List.of("render", "show")));
        assertNull(ad.presenter.splashView.getParent());
    }

    @Test
    public void countdownEndTimesOut() throws Exception {
        showSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(com.seldenix.ssp.ad.ptgapi.component.splash.SplashView.COUNTDOWN_SECONDS + 1));
        assertTrue(events.contains("timeover"));
        assertEquals("dismiss2", events.get(events.size() - 1));
    }

    @Test
    public void imageLoadedFollowingRedirectsAndCached() throws Exception {
        String url = server.url("/redirect/2");
        Bitmap[] result = new Bitmap[1];
        ImageLoadTask task = new ImageLoadTask(context, new ImageLoadListenerWrapper(b -> result[0] = b));
        task.executeOnExecutor(task.executor, url);
        PtgBootstrapTest.await(() -> result[0] != null);
        assertEquals(4, result[0].getWidth());
        assertTrue(LruDiskUtils.get(context).file(AdEncryptor.encrypt(url)).exists());
    }

    @Test(expected = IOException.class)
    public void sixRedirectsFail() throws Exception {
        ImageLoadTask.downloadToFile(server.url("/redirect/6"), File.createTempFile("img", ".png"));
    }
}
