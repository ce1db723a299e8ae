/*
 * Static helpers that fill and clear the shared image and video LRU caches: preloading caches each
 * entry from three optional lists, and clearing releases both caches' directory memory.
 */
package ads;

import android.content.Context;

import java.util.List;

import xyz.calretra.common.v2.cache2.ImageLruCache2;
import xyz.calretra.common.v2.cache2.LruCacheType;
import xyz.calretra.common.v2.cache2.VideoLruCache2;

public abstract class ResourcePreloader {

    public static void clearCaches(Context context) {
        VideoLruCache2.getInstance().releaseCacheDirMemory(context);
        ImageLruCache2.getInstance().releaseCacheDirMemory(context);
    }

    public static void preloadResources(Context context, List<String> images, List<String> mainImages, List<String> videos) {
        // Null lists are skipped. Plain images and videos go in as temporary entries, while main
        // images are cached as permanent.
        if (images != null) {
            for (String s : images) {
                ImageLruCache2.getInstance().cacheResource(context, s, LruCacheType.TEMPORARY);
            }
        }
        if (mainImages != null) {
            for (String s : mainImages) {
                ImageLruCache2.getInstance().cacheResource(context, s, LruCacheType.PERMANENT);
            }
        }
        if (videos != null) {
            for (String s : videos) {
                VideoLruCache2.getInstance().cacheResource(context, s, LruCacheType.TEMPORARY);
            }
        }
    }
}
