package com.seldenix.ssp.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.PtgSDKConfig;
import com.seldenix.ssp.ad.adsdk.lib.helper.imp.WebLoader;
import com.seldenix.ssp.ad.adsdk.lib.helper.imp.WebManager$1;
import com.seldenix.ssp.ad.ptgapi.activity.PtgLaunchActivity;
import com.seldenix.ssp.ad.ptgapi.download.DownloadService;
import com.seldenix.ssp.ad.ptgapi.download.beans.RequestInfo;
import com.seldenix.ssp.ad.ptgapi.widget.web.AdvancedWebView;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ptg.PtgServerStandIn;

/** Downloads, the launch trampoline and the landing page. */
@RunWith(RobolectricTestRunner.class)
public class PtgDownloadLaunchTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> results = new CopyOnWriteArrayList<>();
    private PtgServerStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void downloadWaitsForMetadataThenRuns() throws Exception {
        server = new PtgServerStandIn();
        String url = server.url("/media/app.apk");
        RequestInfo info = new RequestInfo(url);
        info.title = "app";
        DownloadService service = Robolectric.setupService(DownloadService.class);
        service.onStartCommand(new Intent().putExtra(DownloadService.EXTRA_REQUEST, info), 0, 1);
        PtgBootstrapTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> url.equals(i.getAction())).count() == 2);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(DownloadStatus.DONE, ((DownloadStatus) sent.get(sent.size() - 1).getSerializableExtra("download_extra")).code);
        File file = new File(service.metadataCache.get(url).getPath());
        assertEquals(("apk /media/app.apk").length(), file.length());
        assertTrue(service.waitingRequests.isEmpty());
    }

    @Test
    public void requestInfoSurvivesParcel() {
        RequestInfo info = new RequestInfo("http://127.0.0.1/a.apk");
        info.title = "a";
        info.silent = true;
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RequestInfo copy = RequestInfo.CREATOR.createFromParcel(parcel);
        assertEquals(info, copy);
        assertEquals("a", copy.title);
        assertTrue(copy.silent);
    }

    private ActivityController<PtgLaunchActivity> launch(String cacheId) {
        LaunchRegistry.entries.put("c1", new LaunchEntry(new AdData(), (code, sub, msg) -> results.add(code + ":" + msg)));
        return Robolectric.buildActivity(PtgLaunchActivity.class,
                new Intent(context, PtgLaunchActivity.class).putExtra("cache_id", cacheId)).setup();
    }

    @Test
    public void returnAfterPauseReported() {
        ActivityController<PtgLaunchActivity> page = launch("c1");
        assertFalse(LaunchRegistry.entries.containsKey("c1"));
        page.pause().resume();
        assertEquals(List.of("-4104:returned"), results);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void launchWithoutEntryFinishesAndStopReportsLeave() {
        assertTrue(launch("nope").get().isFinishing());
        ActivityController<PtgLaunchActivity> page = launch("c1");
        page.pause().stop();
        assertEquals(List.of(AdController.LEFT + ":left for null"), results);
    }

    @Test
    public void qaLandingPageStopsScriptAndCloses() {
        PtgSDKConfig config = new PtgSDKConfig.Builder().setMediaId("m5").build();
        config.setQaList(List.of("http://127.0.0.1/qa"));
        config.setQaNRTime(200);
        PtgAdSdk.config = config;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvancedWebView webView = new AdvancedWebView(activity);
        WebLoader loader = new WebLoader();
        loader.load(activity, new TextView(activity), webView, new ProgressBar(activity), "http://127.0.0.1/qa/page");
        WebManager$1 client = (WebManager$1) shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://127.0.0.1/qa/page", null);
        assertEquals(500, loader.qaDelay);
        assertFalse(webView.getSettings().getJavaScriptEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
        assertEquals("", WebLoader.findQaMatch(loader, "http://other/"));
    }
}
