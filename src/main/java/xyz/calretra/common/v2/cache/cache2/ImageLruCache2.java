package xyz.calretra.common.v2.cache.cache2;

import android.content.Context;

import java.io.File;

import xyz.calretra.common.v2.cache.CacheDirs;
import xyz.calretra.common.v2.cache.LruCacheModel;

/**
 * The image cache of up to 50 MB.
 */
public class ImageLruCache2 extends FileLruCache2 {

    private static class InstanceHolder {
        private static final ImageLruCache2 instance = new ImageLruCache2();
    }

    private ImageLruCache2() {
    }

    public static ImageLruCache2 getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected File getCacheDir(Context context, LruCacheModel lruCacheModel) {
        return CacheDirs.get(context, "image2", lruCacheModel);
    }

    @Override
    protected int maxCacheSizeM() {
        return 50;
    }
}
