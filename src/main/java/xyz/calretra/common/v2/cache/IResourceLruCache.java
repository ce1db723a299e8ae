package xyz.calretra.common.v2.cache;

import android.content.Context;

import java.io.File;

/**
 * A URL-keyed disk cache that downloads a resource once and hands back its file.
 */
public interface IResourceLruCache {

    interface IResourceCacheCallback {
        void onCacheDone(File file);

        void onCacheException();
    }

    void cacheResource(Context context, String url, LruCacheModel model);

    void getCacheResource(Context context, String url, LruCacheModel model, IResourceCacheCallback callback);

    void releaseCacheDirMemory(Context context);
}
