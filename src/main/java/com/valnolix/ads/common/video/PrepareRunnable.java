package com.valnolix.ads.common.video;

/**
 * Reads the controller's listener when run, not when constructed, so a listener swapped meanwhile
 * is the one seen.
 */
public final class PrepareRunnable implements Runnable {

    public final PlayerController controller;

    public PrepareRunnable(PlayerController controller, int percent) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VideoEventListener owner = controller.listener;
        if (owner != null) {
            VideoPlayerView player = (VideoPlayerView) owner;
        }
    }
}
