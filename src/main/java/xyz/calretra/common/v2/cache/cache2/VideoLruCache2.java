package xyz.calretra.common.v2.cache.cache2;

import android.content.Context;

import java.io.File;

import xyz.calretra.common.v2.cache.CacheDirs;
import xyz.calretra.common.v2.cache.LruCacheModel;

/**
 * The video cache of up to 200 MB.
 */
public class VideoLruCache2 extends FileLruCache2 {

    private static class InstanceHolder {
        private static final VideoLruCache2 instance = new VideoLruCache2();
    }

    private VideoLruCache2() {
    }

    public static VideoLruCache2 getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected File getCacheDir(Context context, LruCacheModel lruCacheModel) {
        return CacheDirs.get(context, "video", lruCacheModel);
    }

    @Override
    protected int maxCacheSizeM() {
        return 200;
    }
}
