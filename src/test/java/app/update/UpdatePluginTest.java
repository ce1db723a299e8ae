package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import io.flutter.plugins.PluginHost;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** Self-update on "auto_update" and the install of the finished APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePluginTest {

    private final PluginHost host = new PluginHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);

    private long startUpdate() throws InterruptedException {
        HashMap<String, Object> args = new HashMap<>();
        args.put("apkUrl", "https://updates.example.com/app/ookcam-2.1.apk");
        args.put("title", "ookcam 2.1");
        args.put("description", "New version");
        return ((Number) host.call("auto_update", "startUpdate2", args).getValue()).longValue();
    }

    private ShadowDownloadManager.ShadowRequest request(long id) {
        return shadowOf(shadowOf(downloads).getRequest(id));
    }

    /** The download finishes with these bytes; the system broadcasts its completion. */
    private void complete(long id, long broadcastId, byte[] file) {
        request(id).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(app.getContentResolver()).registerInputStream(downloads.getUriForDownloadedFile(id), new ByteArrayInputStream(file));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, broadcastId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateDownloadsReportsProgressAndOpensTheStore() throws Exception {
        long id = startUpdate();
        assertEquals("ookcam 2.1", request(id).getTitle().toString());
        assertEquals(Uri.parse("https://updates.example.com/app/ookcam-2.1.apk"), request(id).getUri());
        request(id).setTotalSize(200);
        request(id).setBytesSoFar(50);
        assertEquals(25, host.call("auto_update", "queryDownloadProgress", null).getValue());

        HashMap<String, Object> store = new HashMap<>();
        store.put("packageName", "com.garlerio.ookcam");
        assertEquals(true, host.call("auto_update", "jumpUpdateAppStore", store).getValue());
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.garlerio.ookcam", market.getDataString());
    }

    @Test
    public void finishedApkIsInstalledOnlyForTheStoredId() throws Exception {
        long id = startUpdate();
        complete(id, id + 1, new byte[] {'P', 'K', 3, 4});
        assertNull(shadowOf(app).getNextStartedActivity());
        complete(id, id, new byte[] {'P', 'K', 3, 4});
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(downloads.getUriForDownloadedFile(id), install.getData());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aFinishedFileThatIsNoApkIsRemoved() throws Exception {
        long id = startUpdate();
        complete(id, id, "<html>".getBytes());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(downloads).getRequestCount());
    }
}
