/*
 * Logs a completed seek when run, but only while the controller's listener is set and its player
 * is not released; it changes no state.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

public final class SeekCompleteRunnable implements Runnable {

    public final PlayerController controller;

    public SeekCompleteRunnable(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VideoEventListener owner = controller.listener;
        if (owner != null) {
            VideoPlayerView player = (VideoPlayerView) owner;
            if (!player.released) {
                Logger.log("ValnoLixVideoPlayer", "onSeekComplete");
            }
        }
    }
}
