package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;

/**
 * Hands a loaded bitmap to an ImageCallback when run.
 */
public final class BitmapResultRunnable implements Runnable {
    public final Bitmap bitmap;
    public final ImageCallback callback;

    public BitmapResultRunnable(Bitmap bitmap, ImageCallback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
