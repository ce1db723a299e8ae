package xyz.calretra.common.v2.cache.cache2;

import android.content.Context;

import xyz.calretra.common.v2.cache.LruCacheModel;

/**
 * The contract for a URL-keyed disk cache. Requests for the same URL are merged into one download,
 * and callbacks are delivered when it completes.
 */
public interface IResourceLruCache2 {

    /**
     * 资源缓存；输入资源URL路径，缓存至本地
     */
    void cacheResource(Context context, String resUrl, LruCacheModel lruCacheModel);

    /**
     * 从 dirCache获取数据
     * @param context 
     * @param resKey 资源URL
     * @param lruCacheModel 缓存类型
     * @param cacheCallback 获取到数据的回调
     */
    void getCacheResource(Context context, String resKey, LruCacheModel lruCacheModel, IResourceCacheCallback cacheCallback);

    /**
     * 清理缓存目录
     *
     */
    void releaseCacheDirMemory(Context context);
}
