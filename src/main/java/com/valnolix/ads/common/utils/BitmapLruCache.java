/*
 * Caches bitmaps by URL string and weighs each entry by its pixel memory in kilobytes, so the max
 * size is a budget in KB.
 */
package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(String url, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }
}
