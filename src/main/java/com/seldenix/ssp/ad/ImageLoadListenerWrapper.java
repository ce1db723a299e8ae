package com.seldenix.ssp.ad;

import android.graphics.Bitmap;

/**
 * Hands an ImageLoadTask's result to a BitmapCallback: the bitmap, or null for any failure.
 */
public final class ImageLoadListenerWrapper implements RawCallbackTarget {
    public final BitmapCallback callback;

    public ImageLoadListenerWrapper(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onVideoError(Exception e) {
        callback.onBitmapLoaded(null);
    }

    @Override
    public void onFirstFrame(Bitmap bitmap) {
        callback.onBitmapLoaded(bitmap);
    }
}
