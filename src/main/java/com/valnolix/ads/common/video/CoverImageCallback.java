/*
 * Receives the result of loading the overlay's cover image and hands it to the VideoPlayerView
 * that the overlay's listener wraps. A null bitmap and an error take the same path: the player is
 * marked coverReady and asked to show its blurred first frame. A loaded bitmap goes onto the cover
 * view, with the stored scale type if there is one. When the player still has a live media player
 * and its config enables cover blur, a ThumbnailBlurTask is also run on the shared thread pool.
 */
package com.valnolix.ads.common.video;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.ExecutorHolder;
import com.valnolix.ads.common.utils.ImageCallback;
import com.valnolix.ads.common.utils.ThreadPoolManager;

/**
 * Callback for the overlay's cover image. Both failure paths assume the control listener is a
 * OverlayControlListener and cast without checking.
 */
public final class CoverImageCallback implements ImageCallback {

    public final VideoControlOverlay overlay;
    public final ImageView.ScaleType scaleType;

    public CoverImageCallback(VideoControlOverlay vco, ImageView.ScaleType st) {
        this.overlay = vco;
        this.scaleType = st;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap counts as a failed load and gets the same handling as onError.
        if (bitmap == null) {
            ControlListener listener = overlay.controlListener;
            if (listener != null) {
                OverlayControlListener playerListener = (OverlayControlListener) listener;
                Logger.log("ValnoLixVideoPlayer", "onCoverLoadFail: ");
                VideoPlayerView player = playerListener.player;
                player.coverReady = true;
                player.showBlurredFirstFrame();
            }
            return;
        }
        if (overlay.coverView != null) {
            // A null scale type keeps whatever scale type the cover view already has.
            if (this.scaleType != null) {
                overlay.coverView.setScaleType(this.scaleType);
            }
            overlay.coverView.setImageBitmap(bitmap);
        }
        ControlListener listener = overlay.controlListener;
        if (listener != null) {
            VideoPlayerView player = ((OverlayControlListener) listener).player;
            // The blur runs only while the controller and its media player exist and the player is
            // not released; otherwise the bitmap is only displayed.
            if (player.mPlayerController != null && player.mPlayerController.mediaPlayer != null && !player.released) {
                VideoPlayerConfig config = player.config;
                // A recycled bitmap is skipped, so the background task never receives one.
                if (config != null && config.coverBlurEnabled && !bitmap.isRecycled()) {
                    ThreadPoolManager manager = ExecutorHolder.sharedExecutor;
                    ThumbnailBlurTask task = new ThumbnailBlurTask(player, bitmap);
                    manager.threadPool.execute(task);
                }
            }
        }
    }

    @Override
    public void onBytesLoaded(byte[] bytes) {
    }

    @Override
    public void onError(Exception ex) {
        ControlListener listener = overlay.controlListener;
        if (listener != null) {
            OverlayControlListener playerListener = (OverlayControlListener) listener;
            Logger.log("ValnoLixVideoPlayer", "onCoverLoadFail: ");
            VideoPlayerView player = playerListener.player;
            player.coverReady = true;
            player.showBlurredFirstFrame();
        }
    }
}
