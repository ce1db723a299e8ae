package com.valnolix.ads.common.video.cache;

import android.content.Context;

import com.valnolix.ads.common.cryptor.Md5Hasher;
import com.valnolix.ads.common.utils.FileTimeComparator;

import java.io.File;
import java.util.Arrays;

/**
 * Disk cache of video files (folder "jt_video_cache", file named by the URL's MD5 plus the URL's
 * extension, which the player's file check wants), bounded by
 * total bytes, file count and age; the oldest go first.
 */
public final class VideoCache {
    public final File dir;
    public final long maxBytes;
    public final int maxCount;
    public final long maxAgeMs;

    public VideoCache(Context context, long maxBytes, int maxCount, long maxAgeMs) {
        this.dir = new File(context.getCacheDir(), "jt_video_cache");
        this.dir.mkdirs();
        this.maxBytes = maxBytes;
        this.maxCount = maxCount;
        this.maxAgeMs = maxAgeMs;
    }

    public File fileFor(String url) {
        String path = url == null ? "" : url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        String ext = dot > path.lastIndexOf('/') && dot >= 0 ? path.substring(dot) : "";
        return new File(dir, Md5Hasher.md5(url) + ext);
    }

    /** The cached file of url, or null when absent, empty or too old. */
    public File get(String url) {
        File f = fileFor(url);
        if (!f.isFile() || f.length() == 0) {
            return null;
        }
        if (System.currentTimeMillis() - f.lastModified() > maxAgeMs) {
            f.delete();
            return null;
        }
        return f;
    }

    public synchronized void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new FileTimeComparator());
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        int count = files.length;
        for (File f : files) {
            if (total <= maxBytes && count <= maxCount) {
                break;
            }
            total -= f.length();
            count--;
            f.delete();
        }
    }
}
