package xyz.calretra.amps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldenix.ssp.ad.utils.ma.MSDKUtil;
import com.valnolix.ads.common.net.ServerUrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.valnolix.ValnoLixServer;
import standin.ytmsdk.MsdkServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.asnp.AsnpServer;
import standin.syadsdk.SyAdxServer;
import xyz.calretra.ad.AdManager;
import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdapter;
import xyz.calretra.amps.adapter.asnp.ASNPInitMediation;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdapter;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdapter;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardAdapter;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdapter;
import xyz.calretra.amps.ad.unified.AMPSUnifiedNativeAdError;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdapter;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedNativeItem;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedPattern;
import xyz.calretra.amps.ad.unified.inter.AMPSUnifiedVideoListener;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedMediaViewStub;
import xyz.calretra.amps.ad.unified.view.AMPSUnifiedRootContainer;
import xyz.calretra.amps.base.AMPSBaseAdapter;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.inner.AMPSAdEvents;
import xyz.calretra.amps.inner.AMPSMediation;

/**
 * AMPS host example: plays the host for one channel adapter named by class, for the formats no app
 * class calls. It puts the adapter in an AMPS config, inits AMPS with it, runs the mediation (bid
 * when amps.bidding=true, then load), shows the winner and prints each callback.
 *
 * mvn -q test -Dtest=AmpsHostExample -Dsurefire.failIfNoSpecifiedTests=false
 *   -Damps.adapter=xyz.calretra.amps.adapter.oct.OCTRewardVideoAdapter
 *   -Damps.init=xyz.calretra.amps.adapter.oct.OCTInitMediation -Damps.appId=app1 -Damps.slot=slot1
 *   [-Damps.bidding=true] [-Damps.ecpm=100] [-Damps.seconds=6]
 *   (adapter and init may each list several classes, comma-separated: one channel each)
 *   [-Damps.asnpServer=true: the ASNP loopback server is started and its config address given to
 *   the ASNP channel's local extras; its config names the slot in a strategy filter, and the
 *   slot's kept strategy events are printed at the end]
 *   [-Damps.ytServer=true: the YT loopback server is started with a YT slot of the app at amps.ecpm,
 *   for the YT channel (com.seldenix.ssp.adapter.beizi.custom.*)]
 *   [-Damps.syServer=true: the SY ADX loopback server is started and its address given to the SY
 *   SDK (syad.adx.url), for the SY channel (com.sy.adsdk.adadapter.amps.*); the example plays
 *   the media framework's part for its clips]
 *   With a loopback server the example also plays the user and the device: [-Damps.tap=S: at second S
 *   the screen's texts are printed and the user taps the middle of its lower half, where ads put their
 *   call to action] [-Damps.twist=S: the device has a gyroscope, and at second S the user twists it];
 *   an app that takes the deep link valnolix.SLOT.deeplink names is installed, each activity the app
 *   starts is printed, media players report a clip of 3 s (the SY server's: as its header gives) and
 *   each shown TextureView gets its surface.
 */
@RunWith(RobolectricTestRunner.class)
public class AmpsHostExample {

    @Test
    public void host() throws Exception {
        String adapter = System.getProperty("amps.adapter");
        if (adapter == null) {
            return;
        }
        run(adapter, System.getProperty("amps.init"), System.getProperty("amps.appId"), System.getProperty("amps.slot"),
                Boolean.getBoolean("amps.bidding"), Integer.getInteger("amps.ecpm", 100), Integer.getInteger("amps.seconds", 6));
    }

    /** Runs the adapter through AMPS and returns the printed lines. */
    public static List<String> run(String adapterClass, String initClass, String appId, String slotId,
                                   boolean bidding, int ecpm, int seconds) throws Exception {
        final List<String> out = new ArrayList<>();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // Comma-separated adapters and inits are one channel each, all on the same space.
        String[] adapters = adapterClass.split(","), inits = initClass.split(",");
        JSONObject channels = new JSONObject();
        JSONArray slots = new JSONArray();
        for (int i = 0; i < adapters.length; i++) {
            channels.put("example" + i, new JSONObject().put("init", inits[i]).put("appId", appId));
            slots.put(new JSONObject().put("channel", "example" + i).put("adapter", adapters[i])
                    .put("spaceId", slotId).put("ecpm", ecpm).put("bidding", bidding));
        }
        JSONObject config = new JSONObject().put("channels", channels)
                .put("spaces", new JSONObject().put("example-space", slots));
        Map<String, Map<String, Object>> extras = new HashMap<>();
        AsnpServer asnpServer = Boolean.getBoolean("amps.asnpServer") ? new AsnpServer() : null;
        if (asnpServer != null) {
            asnpServer.strategySpaces.add(slotId);
            extras.put(ASNPInitMediation.LOCAL_EXTRA_KEY,
                    Collections.singletonMap(ASNPInitMediation.EXTRA_CONFIG_URL, asnpServer.configUrl()));
        }
        ValnoLixServer valnolixServer = Boolean.getBoolean("amps.valnolixServer") ? new ValnoLixServer() : null;
        if (valnolixServer != null) {
            System.setProperty(ServerUrl.BASE_URL_PROPERTY, valnolixServer.baseUrl());
            extras.put("jt_local_config", Collections.<String, Object>singletonMap("appToken", "example-token"));
            String deepLink = System.getProperty("valnolix." + slotId + ".deeplink");
            if (deepLink != null) {
                ComponentName app = new ComponentName("com.example.linked", "com.example.linked.Open");
                IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
                filter.addDataScheme(Uri.parse(deepLink).getScheme());
                Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
                Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
            }
        }
        MsdkServer ytServer = Boolean.getBoolean("amps.ytServer") ? new MsdkServer() : null;
        if (ytServer != null) {
            System.setProperty(MSDKUtil.SERVER_PROPERTY, ytServer.baseUrl());
            ytServer.addSlot(appId, slotId, String.valueOf(ecpm));
        }
        SyAdxServer syServer = Boolean.getBoolean("amps.syServer") ? new SyAdxServer() : null;
        if (syServer != null) {
            System.setProperty("syad.adx.url", syServer.baseUrl());
            syServer.ecpm = ecpm;
        }
        AMPSSDK.init(activity, new AMPSInitConfig.Builder().setAppId("example-app").setOptionInfoMap(config.toString())
                        .setLocalExtraMap(extras).build(),
                new IAMPSInitCallback() {
                    @Override
                    public void successCallback() {
                        print(out, "init success");
                    }

                    @Override
                    public void failCallback(AMPSError error) {
                        print(out, "init fail " + error);
                    }
                });

        AMPSRequestParameters parameters = new AMPSRequestParameters.Builder().setSpaceId("example-space")
                .setTimeOut(5000).setWidth(720).setHeight(400).setAdCount(1).build();
        AMPSMediation mediation = new AMPSMediation(activity, parameters, new AMPSAdEvents() {
            @Override public void onAdShow() { print(out, "onAdShow"); }
            @Override public void onAdClicked() { print(out, "onAdClicked"); }
            @Override public void onAdDismiss() { print(out, "onAdDismiss"); }
            @Override public void onAdShowFailed(AMPSError e) { print(out, "onAdShowFailed " + e); }
            @Override public void onSkippedAd() { print(out, "onSkippedAd"); }
            @Override public void onVideoPlayStart() { print(out, "onVideoPlayStart"); }
            @Override public void onVideoPlayEnd() { print(out, "onVideoPlayEnd"); }
            @Override public void onRewardArrived(boolean valid, int type, Map<String, Object> extra) { print(out, "onRewardArrived " + valid); }
            @Override public void onRewardVideoCached() { print(out, "onRewardVideoCached"); }
            @Override public void onVideoComplete() { print(out, "onVideoComplete"); }
            @Override public void onVideoError() { print(out, "onVideoError"); }
            @Override public void onRenderSuccess() { print(out, "onRenderSuccess"); }
            @Override public void onRenderFail(AMPSError e) { print(out, "onRenderFail " + e); }
        }, new AMPSMediation.Callback() {
            @Override
            public void onLoaded(AMPSBaseAdapter winner) {
                print(out, "onAdLoad " + winner.getClass().getSimpleName());
                show(winner, activity, container, out);
            }

            @Override
            public void onFailed(AMPSError error) {
                print(out, "onAdFailed " + error);
            }
        });
        mediation.load();
        boolean realTime = asnpServer != null || valnolixServer != null || ytServer != null || syServer != null;
        // Frames come as the loop below advances the clock, so countdowns take their time.
        ShadowChoreographer.setPaused(realTime);
        int tapAt = Integer.getInteger("amps.tap", -1), twistAt = Integer.getInteger("amps.twist", -1);
        SensorManager sensors = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
        if (twistAt >= 0) {
            Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        }
        ShadowMediaPlayer.setMediaInfoProvider(syServer != null ? AmpsHostExample::clip
                : source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        if (!realTime) {
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        }
        // The ASNP, ValnoLix, YT and SY channels load over HTTP on their own threads: real time passes
        // with the looper's.
        for (int tenth = 0; realTime && tenth < seconds * 10; tenth++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View screen = activity.getWindow().getDecorView();
            each(screen, AmpsHostExample::giveSurface);
            for (Intent started; (started = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                print(out, "started " + (started.getData() != null ? started.getData() : started.getComponent().getClassName()));
            }
            if (tenth == tapAt * 10) {
                StringBuilder texts = new StringBuilder();
                each(screen, v -> texts.append(v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "|" : ""));
                print(out, "screen " + texts.toString().replace("\n", " ") + " tap");
                long now = SystemClock.uptimeMillis();
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, screen.getWidth() / 2f, screen.getHeight() * 3 / 4f, 0));
                }
            }
            if (tenth == twistAt * 10) {
                print(out, "twist");
                for (int i = 0; i <= 10; i++) {
                    Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE)).setTimestamp(i * 100_000_000L)
                            .setValues(new float[]{0f, 1.0f, 0f}).build());
                }
            }
        }
        ShadowChoreographer.setPaused(false);
        // A frame asked for while paused waits for the clock: it comes now, so the next activity lays out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        mediation.destroy();
        if (asnpServer != null) {
            List<?> events = AdManager.getInstance().getOrCreateImplement(activity).getCachedEvents(slotId, "100");
            print(out, "strategy events of " + slotId + ": " + (events != null ? events.size() : 0));
            asnpServer.stop();
        }
        if (valnolixServer != null) {
            valnolixServer.stop();
            System.clearProperty(ServerUrl.BASE_URL_PROPERTY);
        }
        if (ytServer != null) {
            ytServer.close();
            System.clearProperty(MSDKUtil.SERVER_PROPERTY);
        }
        if (syServer != null) {
            syServer.stop();
            System.clearProperty("syad.adx.url");
        }
        return out;
    }

    private static void show(AMPSBaseAdapter winner, Activity activity, FrameLayout container, List<String> out) {
        if (winner instanceof AMPSSplashAdapter) {
            ((AMPSSplashAdapter) winner).showAd(container);
        } else if (winner instanceof AMPSBannerAdapter) {
            ((AMPSBannerAdapter) winner).showAd(container);
        } else if (winner instanceof AMPSInterstitialAdapter) {
            ((AMPSInterstitialAdapter) winner).showAd(activity);
        } else if (winner instanceof AMPSRewardAdapter) {
            ((AMPSRewardAdapter) winner).showAd(activity);
        } else if (winner instanceof AMPSNativeAdapter) {
            for (AMPSNativeAdExpressInfo info : ((AMPSNativeAdapter) winner).getNativeListInfo()) {
                info.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
                    @Override public void onAdShow() { print(out, "express onAdShow"); }
                    @Override public void onAdClicked() { print(out, "express onAdClicked"); }
                    @Override public void onAdClosed(View view) { print(out, "express onAdClosed"); }
                    @Override public void onRenderSuccess(View view, float w, float h) { print(out, "express onRenderSuccess"); }
                    @Override public void onRenderFail(View view, String message, int code) { print(out, "express onRenderFail " + code); }
                });
                info.render();
                if (info.getNativeExpressAdView() != null) {
                    container.addView(info.getNativeExpressAdView());
                }
            }
        } else if (winner instanceof AMPSUnifiedNativeAdapter) {
            for (AMPSUnifiedNativeItem item : ((AMPSUnifiedNativeAdapter<?>) winner).getUnifiedNativeItems()) {
                print(out, "item title=" + item.getTitle() + " pattern=" + item.getAdPattern() + " ecpm=" + item.getECPM());
                AMPSUnifiedRootContainer root = new AMPSUnifiedRootContainer(activity);
                container.addView(root);
                item.bindAdToRootContainer(activity, root, new ArrayList<>(Collections.singletonList(root)), new ArrayList<>());
                if (item.getAdPattern() == AMPSUnifiedPattern.AD_PATTERN_VIDEO) {
                    AMPSUnifiedMediaViewStub media = new AMPSUnifiedMediaViewStub(activity);
                    root.addView(media);
                    item.bindAdToMediaView(activity, media, new AMPSUnifiedVideoListener() {
                        @Override public void onVideoStart() { print(out, "onVideoStart"); }
                        @Override public void onVideoPause() { print(out, "onVideoPause"); }
                        @Override public void onVideoResume() { print(out, "onVideoResume"); }
                        @Override public void onVideoCompleted() { print(out, "onVideoCompleted"); }
                        @Override public void onVideoReady() { print(out, "onVideoReady"); }
                        @Override public void onVideoLoaded(int duration) { print(out, "onVideoLoaded " + duration); }
                        @Override public void onVideoError(AMPSUnifiedNativeAdError e) { print(out, "onVideoError " + e); }
                    });
                }
            }
        }
        print(out, "show requested");
    }

    /**
     * The media framework's part for a clip: its length (mvhd) and frame size (tkhd) as the MP4
     * header gives them; the size reaches the player's size listener as it starts.
     */
    public static ShadowMediaPlayer.MediaInfo clip(DataSource source) {
        try (InputStream in = new URL(ReflectionHelpers.<String>getField(source, "dataSource")).openStream()) {
            ByteBuffer mp4 = ByteBuffer.wrap(in.readAllBytes());
            String text = new String(mp4.array(), StandardCharsets.ISO_8859_1);
            int mvhd = text.indexOf("mvhd") + 4;
            int tkhd = text.indexOf("tkhd") + 4;
            int width = mp4.getInt(tkhd + 76) >> 16;
            int height = mp4.getInt(tkhd + 80) >> 16;
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(
                    (int) (mp4.getInt(mvhd + 16) * 1000L / mp4.getInt(mvhd + 12)), 0);
            info.scheduleEventAtOffset(1, (player, shadow) -> ReflectionHelpers
                    .<MediaPlayer.OnVideoSizeChangedListener>getField(player, "mOnVideoSizeChangedListener")
                    .onVideoSizeChanged(player, width, height));
            return info;
        } catch (Exception e) {
            throw new IllegalArgumentException("not a clip: " + source, e);
        }
    }

    private static void each(View view, Consumer<View> action) {
        action.accept(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            each(((ViewGroup) view).getChildAt(i), action);
        }
    }

    /** Android's part: a shown TextureView gets its surface. */
    private static void giveSurface(View view) {
        if (view instanceof TextureView && view.isShown() && !((TextureView) view).isAvailable()
                && ((TextureView) view).getSurfaceTextureListener() != null) {
            SurfaceTexture texture = new SurfaceTexture(0);
            ((TextureView) view).setSurfaceTexture(texture);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        }
    }

    private static void print(List<String> out, String line) {
        System.out.println("[amps] " + line);
        out.add(line);
    }
}
