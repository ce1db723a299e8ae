package com.seldenix.ssp.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.RemoteException;

import com.seldenix.ssp.ad.ptgapi.download.DownloadService;
import com.seldenix.ssp.ad.ptgapi.download.beans.RequestInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download: fetches the request's URL into the file its metadata names, reporting progress
 * and the outcome to the ad's download listeners (through its page's AppDownloadEventBridge), to
 * the requester's Messenger and as a broadcast (action = URL, extra download_extra = status).
 */
public final class DownloadRequest implements Runnable {
    public final Context context;
    public final RequestInfo info;
    public final DownloadStatus status = new DownloadStatus();

    public DownloadRequest(Context context, RequestInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void run() {
        DownloadService service = (DownloadService) context;
        ResourceInfo meta;
        synchronized (service.metadataCache) {
            meta = service.metadataCache.get(info.url);
        }
        File file = new File(meta.getPath());
        AppDownloadEventBridge bridge = (AppDownloadEventBridge) PendingUninstall.downloadBridges.get(AdEncryptor.encrypt(info.url));
        status.code = DownloadStatus.RUNNING;
        status.totalBytes = meta.getSize();
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(info.url).openConnection();
            int timeout = info.requestConfig == null ? 10000 : info.requestConfig.timeoutMillis;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    status.currentBytes += n;
                    if (bridge != null) {
                        bridge.onDownloadActive(status.totalBytes, status.currentBytes, file.getName());
                    }
                }
            }
            status.code = DownloadStatus.DONE;
            if (bridge != null) {
                bridge.onDownloadFinished(file.getName());
            }
        } catch (Exception e) {
            status.code = DownloadStatus.PAUSED;
            if (bridge != null) {
                bridge.onDownloadFailed(file.getName());
            }
            DownloadService.reportError(info, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        context.sendBroadcast(new Intent(info.url).putExtra("download_extra", status));
        if (info.messenger != null) {
            try {
                info.messenger.send(Message.obtain(null, status.code, file.getPath()));
            } catch (RemoteException ignore) {
            }
        }
    }
}
