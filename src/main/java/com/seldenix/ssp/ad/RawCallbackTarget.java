package com.seldenix.ssp.ad;

import android.graphics.Bitmap;

/**
 * An ImageLoadTask target that tells a failure apart: a frame, or the error.
 */
public interface RawCallbackTarget extends ImageTarget {
    void onVideoError(Exception e);

    void onFirstFrame(Bitmap bitmap);

    @Override
    default void onBitmapReady(Bitmap bitmap) {
        if (bitmap == null) {
            onVideoError(new Exception("no frame"));
        } else {
            onFirstFrame(bitmap);
        }
    }
}
