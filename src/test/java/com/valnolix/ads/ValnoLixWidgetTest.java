package com.valnolix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.valnolix.ads.common.net.HttpDispatcherHolder;
import com.valnolix.ads.common.net.ServerUrl;
import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.task.TaskCallback2;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.video.PlayerListenerAdapter;
import com.valnolix.ads.common.video.VideoPlayerConfig;
import com.valnolix.ads.common.video.VideoPlayerFactory;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.common.video.cache.VideoCache;
import com.valnolix.ads.common.video.cache.VideoCacheManager;
import com.valnolix.ads.core.AdRequest;
import com.valnolix.ads.core.AdSettings;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.ValnoLixAdSlot;
import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSkipHandler;
import com.valnolix.ads.core.modle.AdSlotConfig;
import com.valnolix.ads.core.modle.RewardAdBase;
import com.valnolix.ads.core.ui.widget.RewardAdLayout;
import com.valnolix.ads.core.ui.widget.RippleHandView;
import com.valnolix.ads.core.utils.AdTemplateBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.valnolix.ValnoLixServer;

@RunWith(RobolectricTestRunner.class)
public class ValnoLixWidgetTest {

    private ValnoLixServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new ValnoLixServer();
        System.setProperty(ServerUrl.BASE_URL_PROPERTY, server.baseUrl());
        ValnoLixAdSdk.appContext = RuntimeEnvironment.getApplication();
        HttpDispatcherHolder.dispatcher = null;
        NetworkMonitor.instance = null;
        ImageLoader.instance = null;
        ImageLoader.init2(RuntimeEnvironment.getApplication());
        VideoCacheManager.getInstance().videoCache = new VideoCache(RuntimeEnvironment.getApplication(), 1 << 20, 10, 60000);
        AdSettings.setAppId("1001");
        AdSettings.setToken("tok-1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerUrl.BASE_URL_PROPERTY);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private AdEntry loadAd(ValnoLixAdSlot slot) throws Exception {
        AdRequest request = new AdRequest(activity, slot);
        AtomicReference<Object> result = new AtomicReference<>();
        request.load(new TaskCallback2() {
            @Override public void onStart() { }
            @Override public void onComplete() { result.set(request.entries.get(0)); }
            @Override public void onError(int code, String msg) { result.set(code + " " + msg); }
        });
        await(() -> result.get() != null);
        return (AdEntry) result.get();
    }

    @Test
    public void videoDownloadsPlaysWhenVisibleAndCompletes() throws Exception {
        String url = server.baseUrl() + "/video/v1.mp4";
        String cached = Uri.fromFile(VideoCacheManager.getInstance().videoCache.fileFor(url)).toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoPlayerView player = VideoPlayerFactory.createPlayer(activity, url);
        AtomicInteger completions = new AtomicInteger();
        player.setPlayerListener(new PlayerListenerAdapter() {
            @Override public void onCompletion() { completions.incrementAndGet(); }
        });
        player.setBusinessPaused(true);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(player, new FrameLayout.LayoutParams(320, 180));

        player.setDataSource(url);
        await(() -> player.mPlayerController.mediaPlayer != null);
        player.mPlayerController.onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 320, 180);
        await(() -> player.prepared);
        assertFalse(player.isPlaying());
        player.setBusinessPaused(false);
        await(player::isPlaying);

        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return completions.get() == 1;
        });
        assertTrue(VideoCacheManager.getInstance().videoCache.fileFor(url).isFile());
    }

    @Test
    public void centerCropVideoFillsItsSlotAndCropsTheRest() {
        VideoPlayerView player = VideoPlayerFactory.createPlayer(activity, server.baseUrl() + "/video/v2.mp4");
        VideoPlayerConfig config = player.getConfig();
        config.autoPlay = false;
        config.scaleType = 2;
        player.applyConfig(config);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(player, new FrameLayout.LayoutParams(320, 320));

        player.mPlayerController.onVideoSizeChanged(null, 640, 320);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(640, player.textureView.getMeasuredWidth());
        assertEquals(320, player.textureView.getMeasuredHeight());
    }

    @Test
    public void templateViewsBuildFromServerAd() throws Exception {
        ValnoLixAdSlot slot = new ValnoLixAdSlot.Builder().setSlotId("3003").setAdType(2)
                .setExpressViewAcceptedSize(320, 0).build();
        AdEntry ad = loadAd(slot);
        AdTemplateBuilder builder = new AdTemplateBuilder(new AdSlotConfig(new RewardAdBase(slot, ad)));

        for (int templateId : new int[]{8, 9, 10, 13, 14, 15, 16, 17, 18}) {
            ad.settings.templateId = templateId;
            FrameLayout view = builder.createTemplateView(activity, ad, slot);
            assertNotNull("template " + templateId, view);
            if (templateId >= 14) {
                assertNotNull("close of " + templateId, view.findViewWithTag("jt_express_close"));
            }
        }
    }

    @Test
    public void rewardCountdownEndReportsResult2() throws Exception {
        ValnoLixAdSlot slot = new ValnoLixAdSlot.Builder().setSlotId("4004").setAdType(18).build();
        AdEntry ad = loadAd(slot);
        AdSlotConfig config = new AdSlotConfig(new RewardAdBase(slot, ad));
        AtomicInteger result = new AtomicInteger();
        config.endpointConfig = new AdSkipHandler() {
            @Override public void handleSkip(int remaining) { }
            @Override public void onResult(int r) { result.set(r); }
        };

        RewardAdLayout layout = new RewardAdLayout(activity, ad, slot, config);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(2, result.get());
    }

    @Test
    public void aRippleHandMovedToALargerSlotLaysOutAgain() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RippleHandView hand = new RippleHandView(activity);
        root.addView(hand, new FrameLayout.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        root.removeView(hand);
        root.addView(hand, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(200, hand.getWidth());
    }
}
