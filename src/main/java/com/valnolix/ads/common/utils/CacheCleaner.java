package com.valnolix.ads.common.utils;

import java.io.File;
import java.util.Arrays;

/**
 * Trims the image disk cache (jt_img_cache): files older than 7 days go, then the oldest until the
 * folder is under 50 MB.
 */
public final class CacheCleaner implements Runnable {
    public static final long MAX_AGE_MS = 7L * 24 * 3600 * 1000;
    public static final long MAX_BYTES = 50L * 1024 * 1024;
    public final ImageLoader loader;

    public CacheCleaner(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            File[] files = loader.getCacheDir().listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files, new FileTimeComparator());
            long now = System.currentTimeMillis();
            long total = 0;
            for (File f : files) {
                total += f.length();
            }
            for (File f : files) {
                if (now - f.lastModified() > MAX_AGE_MS || total > MAX_BYTES) {
                    total -= f.length();
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
