/*
 * Shows the blurred bitmap in the view's first-frame image, or recycles it when that view is gone
 * or the player is released, so its memory is freed.
 */
package com.valnolix.ads.common.video;

import android.graphics.Bitmap;

public final class ThumbnailSetTask implements Runnable {

    public final ThumbnailBlurTask task;
    public final Bitmap bitmap;

    public ThumbnailSetTask(
            ThumbnailBlurTask task,
            Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (task.player.mFirstFrameView != null && !task.player.released) {
            task.player.mFirstFrameView.setImageBitmap(bitmap);
        } else {
            bitmap.recycle();
        }
    }
}
