package com.seldenix.ssp.ad;

import android.graphics.Bitmap;

/**
 * Receives the result of an ImageLoadTask (null when nothing could be loaded).
 */
public interface ImageTarget {
    void onBitmapReady(Bitmap bitmap);
}
