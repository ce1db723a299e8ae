/*
 * Applies a reported video size to the player that the controller's listener points to when this
 * runs. Width and height are stored on the player. They are then pushed, with the config's scale
 * type, to the render view when it is a SurfaceVideoView or a ScalableTextureView.
 */
package com.valnolix.ads.common.video;

import android.view.View;

import com.valnolix.ads.common.log.Logger;

public final class VideoSizeRunnable implements Runnable {

    public final PlayerController controller;
    public final int width;
    public final int height;

    public VideoSizeRunnable(PlayerController controller, int width, int height) {
        this.controller = controller;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        VideoEventListener owner = controller.listener;
        if (owner != null) {
            VideoPlayerView player = (VideoPlayerView) owner;
            // A released player is left untouched, its stored sizes included.
            if (!player.released) {
                Logger.log("ValnoLixVideoPlayer", "onVideoSizeChanged: " + width + "x" + height);
                player.videoWidth = width;
                player.videoHeight = height;
                View view = player.renderView;
                // A zero or negative size is still stored on the player, but the render view is
                // left as it is.
                if (view != null && width > 0 && height > 0 && player.config != null) {
                    if (view instanceof SurfaceVideoView) {
                        ((SurfaceVideoView) view).setRotation(0.0f);
                        SurfaceVideoView surfaceVideoView = (SurfaceVideoView) player.renderView;
                        int videoWidth = player.videoWidth;
                        int videoHeight = player.videoHeight;
                        int scaleType = player.config.scaleType;
                        // Only a changed size touches the surface: for example, a second 1280x720
                        // report after 1280x720 skips setFixedSize and also keeps the old scale
                        // type.
                        if (videoWidth != surfaceVideoView.videoWidth || videoHeight != surfaceVideoView.videoHeight) {
                            surfaceVideoView.videoHeight = videoHeight;
                            surfaceVideoView.videoWidth = videoWidth;
                            surfaceVideoView.scaleType = scaleType;
                            try {
                                // setFixedSize makes the surface buffer match the video size; a
                                // failure is printed and not rethrown.
                                surfaceVideoView.getHolder().setFixedSize(videoWidth, videoHeight);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (view instanceof ScalableTextureView) {
                        ((ScalableTextureView) view).setRotation(0.0f);
                        ((ScalableTextureView) player.renderView).setVideoSize(player.videoWidth, player.videoHeight, player.config.scaleType);
                    }
                }
            }
        }
    }
}
