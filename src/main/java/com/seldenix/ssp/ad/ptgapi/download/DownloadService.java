package com.seldenix.ssp.ad.ptgapi.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.seldenix.ssp.ad.AdLogger;
import com.seldenix.ssp.ad.DownloadFileUtil;
import com.seldenix.ssp.ad.DownloadRequest;
import com.seldenix.ssp.ad.DownloadStatus;
import com.seldenix.ssp.ad.DownloadTask;
import com.seldenix.ssp.ad.MetadataResultHandler;
import com.seldenix.ssp.ad.ResourceInfo;
import com.seldenix.ssp.ad.ThreadFactoryImpl;
import com.seldenix.ssp.ad.TimeoutThreadPool;
import com.seldenix.ssp.ad.ptgapi.download.beans.RequestInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads the apps of download ads. Each start command carries a RequestInfo (extra
 * "request_info"). A URL's metadata (size, type, target file) is fetched once and cached; the
 * requests that arrive meanwhile wait for it (MetadataResultHandler then starts them).
 */
public class DownloadService extends Service {
    public static final String EXTRA_REQUEST = "request_info";

    public final Map<String, ResourceInfo> metadataCache = new HashMap<>();
    public final Map<String, List<DownloadRequest>> waitingRequests = new HashMap<>();
    public final ThreadPoolExecutor executor = new TimeoutThreadPool(TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactoryImpl(), new ThreadPoolExecutor.AbortPolicy());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RequestInfo info = intent == null ? null : (RequestInfo) intent.getParcelableExtra(EXTRA_REQUEST);
        if (info != null && !TextUtils.isEmpty(info.url)) {
            enqueue(info);
        }
        return START_NOT_STICKY;
    }

    public void enqueue(RequestInfo info) {
        DownloadRequest request = new DownloadRequest(this, info);
        boolean known;
        synchronized (metadataCache) {
            known = metadataCache.containsKey(info.url);
        }
        if (known) {
            request.status.code = DownloadStatus.RUNNING;
            executor.execute(request);
            return;
        }
        boolean first;
        synchronized (waitingRequests) {
            List<DownloadRequest> queue = waitingRequests.get(info.url);
            first = queue == null;
            if (first) {
                waitingRequests.put(info.url, queue = new ArrayList<>());
            }
            queue.add(request);
        }
        if (first) {
            executor.execute(new DownloadTask(this, info, new MetadataResultHandler(this, info)));
        }
    }

    /**
     * Asks the server for the file's size and type (HEAD); the target is the app's download
     * folder, named after the title.
     */
    public static ResourceInfo fetchMetadata(DownloadService service, String url, String title, String packageName)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            String name = TextUtils.isEmpty(title) ? (TextUtils.isEmpty(packageName) ? "应用" : packageName) : title;
            String path = DownloadFileUtil.getDownloadFile(service, DownloadFileUtil.buildFileName(name, ".apk")).getPath();
            return new ResourceInfo(connection.getContentLengthLong(), path, connection.getContentType());
        } finally {
            connection.disconnect();
        }
    }

    public static void reportError(RequestInfo info, Exception e) {
        AdLogger.error("DownloadService", "download failed: " + (info == null ? null : info.url), e);
        if (info != null && info.messenger != null) {
            try {
                info.messenger.send(Message.obtain(null, DownloadStatus.PAUSED, String.valueOf(e.getMessage())));
            } catch (RemoteException ignore) {
            }
        }
    }
}
