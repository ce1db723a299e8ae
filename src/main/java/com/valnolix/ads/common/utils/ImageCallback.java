/*
 * Receives the result of an image load: a bitmap, raw bytes, or an exception.
 */
package com.valnolix.ads.common.utils;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBytesLoaded(byte[] data);

    void onError(Exception e);
}
