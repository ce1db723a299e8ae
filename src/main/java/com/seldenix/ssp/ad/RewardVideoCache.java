package com.seldenix.ssp.ad;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches reward videos into the disk cache (under CacheKeys.normalize(url)) and tells those who
 * registered for a video once it is there.
 */
public final class RewardVideoCache {
    private static volatile RewardVideoCache instance;

    public final Context context;
    public final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    private RewardVideoCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RewardVideoCache getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardVideoCache.class) {
                if (instance == null) {
                    instance = new RewardVideoCache(context);
                }
            }
        }
        return instance;
    }

    public boolean isCached(String url) {
        File file = LruDiskUtils.get(context).file(CacheKeys.normalize(url));
        return file.exists() && file.length() > 0;
    }

    /**
     * Runs the callback once the video is cached: at once (in the background) when it already is,
     * else after it has been fetched. A failed fetch tells nobody.
     */
    public void register(final String url, Runnable callback) {
        if (isCached(url)) {
            ThreadUtils.runBackground(callback);
            return;
        }
        final String key = CacheKeys.normalize(url);
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.callbacks.add(callback);
            return;
        }
        final CacheEntry created = new CacheEntry(true);
        created.callbacks.add(callback);
        entries.put(key, created);
        ThreadUtils.runBackground(new Runnable() {
            @Override
            public void run() {
                boolean ok = fetch(url, key);
                entries.remove(key, created);
                if (ok && !created.expired) {
                    for (Runnable r : created.callbacks) {
                        r.run();
                    }
                }
            }
        });
    }

    private boolean fetch(String url, String key) {
        DiskCacheEditor editor = LruDiskUtils.get(context).transaction(key);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(editor.file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            editor.commit();
            return true;
        } catch (Exception e) {
            editor.file.delete();
            return false;
        }
    }
}
