package com.valnolix.ads.common.video;

import android.media.MediaPlayer;

public final class PlayingRunnable implements Runnable {

    public final PlayerController controller;
    public final int what;

    public PlayingRunnable(PlayerController controller, int what, int extra) {
        this.controller = controller;
        this.what = what;
    }

    @Override
    public void run() {
        VideoEventListener owner = controller.listener;
        if (owner != null) {
            VideoPlayerView player = (VideoPlayerView) owner;
            // Only the rendering start on an unreleased player shows the blurred first frame; every
            // other info does nothing here.
            if (!player.released && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                player.showBlurredFirstFrame();
            }
        }
    }
}
