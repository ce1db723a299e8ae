package com.valnolix.ads.common.video.cache;

import java.io.File;

/**
 * Outcome of getting a video file: the file and where it came from (CacheSourceType), or why not.
 */
public interface CacheListener {
    void onCacheLoaded(File file, int sourceType);

    void onCacheFailed(String reason);
}
