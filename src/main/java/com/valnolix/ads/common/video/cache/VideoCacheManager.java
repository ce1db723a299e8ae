package com.valnolix.ads.common.video.cache;

import com.valnolix.ads.common.net.GetRequest;
import com.valnolix.ads.common.net.HttpResponse;
import com.valnolix.ads.common.utils.ExecutorHolder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Gets video files through the disk cache set at SDK init; a miss is downloaded in the background.
 */
public final class VideoCacheManager {
    public static final VideoCacheManager instance = new VideoCacheManager();
    public volatile VideoCache videoCache;
    public final DiskCache diskCache = new DiskCache();

    public static VideoCacheManager getInstance() {
        return instance;
    }

    /** Lookups in the cache set at init; none before it. */
    public final class DiskCache {
        public File get(String url) {
            VideoCache cache = videoCache;
            return cache == null ? null : cache.get(url);
        }
    }

    public void download(final String url, final CacheListener listener) {
        final VideoCache cache = videoCache;
        if (cache == null) {
            listener.onCacheFailed("video cache not initialized");
            return;
        }
        ExecutorHolder.sharedExecutor.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GetRequest request = new GetRequest(url, 30000);
                    HttpResponse response = request.readResponse(request.openConnection(true));
                    if (response == null || response.responseCode != 200 || response.body == null || response.body.length == 0) {
                        listener.onCacheFailed("download failed: " + (response == null ? "no response" : response.responseCode));
                        return;
                    }
                    File file = cache.fileFor(url);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(response.body);
                    }
                    cache.trim();
                    listener.onCacheLoaded(file, CacheSourceType.NETWORK.value);
                } catch (Exception e) {
                    listener.onCacheFailed(String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
