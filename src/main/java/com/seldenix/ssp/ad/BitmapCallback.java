package com.seldenix.ssp.ad;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap, or null.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
