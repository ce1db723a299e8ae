/*
 * Builds a scaled, blurred copy of a bitmap on the calling thread and posts it to MainThread2's
 * handler for display; a null result is dropped.
 */
package com.valnolix.ads.common.video;

import android.graphics.Bitmap;

import com.valnolix.ads.common.utils.BitmapBlurHelper;
import com.valnolix.ads.common.utils.MainThread2;

public final class ThumbnailBlurTask implements Runnable {

    public final VideoPlayerView player;
    public final Bitmap bitmap;

    public ThumbnailBlurTask(VideoPlayerView player, Bitmap bitmap) {
        this.player = player;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        final Bitmap blurred = BitmapBlurHelper.scaleAndBlur(bitmap, 8);
        if (blurred == null) {
            return;
        }
        ThumbnailSetTask task = new ThumbnailSetTask(this, blurred);
        // ThumbnailSetTask reaches the view through this task.
        MainThread2.handler.post(task);
    }
}
