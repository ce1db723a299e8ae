/*
 * Applies a cover bitmap to the owning view's first-frame image, which it reaches through the
 * FrameScaleTask holder.
 */
package com.valnolix.ads.common.video;

import android.graphics.Bitmap;

public final class CoverSetTask implements Runnable {

    public final FrameScaleTask holder;
    public final Bitmap bitmap;

    public CoverSetTask(
            FrameScaleTask holder,
            Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // When the view is gone or its owner is released, the bitmap is recycled instead, so its
        // pixel memory is freed.
        if (holder.owner.mFirstFrameView != null &&
                !holder.owner.released) {
            holder.owner.mFirstFrameView.setImageBitmap(bitmap);
        } else {
            bitmap.recycle();
        }
    }
}
