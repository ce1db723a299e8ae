package com.sy.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;
import com.sy.adsdk.adapter.topon.FGATBiddingNotice;
import com.sy.adsdk.adapter.topon.FGToponInitHelper;
import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;
import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.ad.ClientBiddingAd;
import com.sy.adsdk.api.internal.AdPluginProxy;
import com.sy.adsdk.api.internal.SYAdManager;
import com.sy.adsdk.misc.AdSettings2;
import com.sy.adsdk.misc.AppContextHolder;
import com.sy.adsdk.misc.CrashHandler;
import com.sy.adsdk.misc.DefaultAdManager;
import com.sy.adsdk.misc.SdkCore;
import com.sy.adsdk.misc.ShakeTracker;
import com.sy.adsdk.pkg.AdxInitState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** SY SDK public entry, switches, TopOn glue, crash capture and shake arbitration; plugin status. */
@RunWith(RobolectricTestRunner.class)
public class SYAdSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void init() {
        SYAdSdk.init(app, new SYAdInitConfig.Builder().setAppId("app1").setAppSecret("s").build());
    }

    private static class Answers implements SYAdSdkInitCallback, MediationInitCallback {
        final List<String> got = new ArrayList<>();
        boolean throwOnSuccess;

        @Override
        public void onSuccess() {
            got.add("success");
            if (throwOnSuccess) {
                throw new IllegalStateException("host callback fails");
            }
        }

        @Override
        public void onFail(int code, String message) {
            got.add("fail " + code);
        }

        @Override
        public void onFail(String errorMsg) {
            got.add("fail " + errorMsg);
        }
    }

    @Test
    public void initAndStartMakeTheSdkReady() {
        init();
        Answers cb = new Answers();
        SYAdSdk.start(cb);
        assertEquals(List.of("success"), cb.got);
        assertTrue(SYAdSdk.isInited());
        assertTrue(SYAdSdk.isSdkReady());
        assertEquals(2, SYAdSdk.getPluginStatus());
    }

    @Test
    public void thePluginCountsAsLoadedOnceItsAdManagerServes() throws Exception {
        File dir = new File(app.getFilesDir(), "syad/plugin");
        dir.mkdirs();
        Files.write(new File(dir, "syadv2.json").toPath(),
                "{version:'1', adManager:'com.sy.adsdk.misc.DefaultAdManager'}".getBytes());
        AdxInitState.INSTANCE.setInitialized(false);
        SdkCore.inited = false;
        init();
        SYAdSdk.start(null);
        try {
            for (int i = 0; i < 250 && SYAdSdk.getPluginStatus() != 1; i++) {
                Thread.sleep(20);
            }
            assertEquals(1, SYAdSdk.getPluginStatus());
        } finally {
            AdPluginProxy.setAdManager(null);
        }
    }

    @Test
    public void aStartThatThrowsAnswersStartFailUnknown() {
        init();
        Answers cb = new Answers();
        cb.throwOnSuccess = true;
        SYAdSdk.start(cb);
        assertEquals(List.of("success", "fail 1001"), cb.got);
    }

    @Test
    public void switchesAreStoredAndReported() {
        init();
        SYAdSdk.setEnableShake(false);
        SYAdSdk.setPersonalRecommend(false);
        assertFalse(AdSettings2.enableShake);
        assertFalse(AdSettings2.personalRecommend);
        assertFalse(AppContextHolder.instance.getContext().getSharedPreferences("syad_sp", Context.MODE_PRIVATE).getBoolean("enableShake", true));
        SYAdSdk.setEnableShake(true);
        SYAdSdk.setPersonalRecommend(true);
    }

    @Test
    public void theDefaultManagerIsCachedUntilAPluginProvidesOne() {
        SYAdManager first = SYAdSdk.getAdManger();
        assertTrue(first instanceof DefaultAdManager);
        assertSame(first, SYAdSdk.getAdManger());
        SYAdManager plugin = new DefaultAdManager();
        AdPluginProxy.setAdManager(plugin);
        try {
            assertSame(plugin, SYAdSdk.getAdManger());
        } finally {
            AdPluginProxy.setAdManager(null);
            SYAdSdk.adManager = null;
        }
    }

    @Test
    public void toponInitNeedsAnApplicationThenStartsOnce() {
        SdkCore.sdkReady.set(false);
        Map<String, Object> extras = new HashMap<>();
        extras.put("app_id", "app1");
        Context notApp = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        Answers refused = new Answers();
        FGToponInitHelper.getInstance().initSDK(notApp, extras, refused);
        assertEquals(List.of("fail fg sdk init must receiver Application"), refused.got);

        ATSDK.setPersonalizedAdStatus(1);
        Answers started = new Answers();
        FGToponInitHelper.getInstance().initSDK(app, extras, started);
        assertEquals(List.of("success"), started.got);
        assertTrue(AdSettings2.personalRecommend);
        assertTrue(SYAdSdk.isSdkReady());
    }

    private static class BidAd implements ClientBiddingAd {
        final List<Object> notices = new ArrayList<>();

        @Override
        public void notifyBidLoss(AdBidLossInfo info) {
            notices.add(info);
        }

        @Override
        public void notifyBidWin(AdBidWinInfo info) {
            notices.add(info);
        }

        @Override
        public int getEcpm() {
            return 0;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void destroy() {
        }
    }

    @Test
    public void toponLossReachesTheAdOnceWithReasonAndWinner() {
        BidAd ad = new BidAd();
        FGATBiddingNotice notice = new FGATBiddingNotice(ad);
        Map<String, Object> extra = new HashMap<>();
        extra.put("adn_extra_nw_firm_id", 15);
        notice.notifyBidLoss("102", 150.0, extra);
        notice.notifyBidWin(200, 180, extra);
        assertEquals(1, ad.notices.size());
        AdBidLossInfo loss = (AdBidLossInfo) ad.notices.get(0);
        assertEquals(AdBidLossInfo.AdLoseType.Companion.getLowEcpm(), loss.getReason());
        assertEquals(AdBidLossInfo.AdLoseAdn.Companion.getCSJ(), loss.getAdnName());
        assertEquals("150.0", loss.getWinPrice());
    }

    @Test
    public void anSdkCrashIsWrittenAndChained() throws Exception {
        List<Throwable> chained = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        try {
            CrashHandler handler = new CrashHandler(app);
            File dir = handler.getCrashDir(app);
            RuntimeException sdkCrash = new RuntimeException("boom");
            handler.uncaughtException(Thread.currentThread(), sdkCrash);
            File[] files = dir.listFiles((d, name) -> name.startsWith("crash_"));
            assertNotNull(files);
            assertEquals(1, files.length);
            JSONObject root = new JSONObject(new String(Files.readAllBytes(files[0].toPath())));
            assertEquals(1, root.getInt("crash_version"));
            assertFalse(root.getString("crash_data").contains("boom"));
            assertEquals(List.of(sdkCrash), chained);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void aCrashWithoutSdkFramesIsOnlyChained() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> chained = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> chained.add(e));
        try {
            CrashHandler handler = new CrashHandler(app);
            RuntimeException hostCrash = new RuntimeException("host");
            hostCrash.setStackTrace(new StackTraceElement[] {new StackTraceElement("host.Main", "run", "Main.java", 1)});
            handler.uncaughtException(Thread.currentThread(), hostCrash);
            File[] files = handler.getCrashDir(app).listFiles((d, name) -> name.startsWith("crash_"));
            assertEquals(0, files == null ? 0 : files.length);
            assertEquals(List.of(hostCrash), chained);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void onlyTheTopPriorityShakesAndEqualOnesTakeTurns() {
        Context screen = new ContextWrapper(app);
        ShakeTracker.INSTANCE.addShakeTrack(screen, 2, "top");
        ShakeTracker.INSTANCE.addShakeTrack(screen, 1, "low");
        assertFalse(ShakeTracker.INSTANCE.checkShakeTrack(screen, 1, "low"));
        assertTrue(ShakeTracker.INSTANCE.checkShakeTrack(screen, 2, "top"));

        Context other = new ContextWrapper(app);
        ShakeTracker.INSTANCE.addShakeTrack(other, 5, "a");
        ShakeTracker.INSTANCE.addShakeTrack(other, 5, "b");
        assertFalse(ShakeTracker.INSTANCE.checkShakeTrack(other, 5, "b"));
        assertTrue(ShakeTracker.INSTANCE.checkShakeTrack(other, 5, "a"));
        assertFalse("b's turn comes only after 1000 ms", ShakeTracker.INSTANCE.checkShakeTrack(other, 5, "b"));
    }
}
