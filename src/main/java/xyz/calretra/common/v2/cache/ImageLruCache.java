package xyz.calretra.common.v2.cache;

import android.content.Context;

import java.io.File;

/**
 * The image file cache of up to 100 MB.
 */
public class ImageLruCache extends IBaseLruCache {

    private static class InstanceHolder {
        private static final ImageLruCache instance = new ImageLruCache();
    }

    private ImageLruCache() {
    }

    public static ImageLruCache getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    protected int maxCacheSizeM() {
        return 100;
    }

    @Override
    protected File getCacheDir(Context context, LruCacheModel model) {
        return CacheDirs.get(context, "image", model);
    }
}
