/*
 * Calls onPlay on the controller's VideoPlayerView listener and does nothing when no listener is
 * set; the resume tasks post it after playback restarts.
 */
package com.valnolix.ads.common.video;

public final class PlayerReadyTask implements Runnable {

    public final PlayerController player;

    public PlayerReadyTask(PlayerController player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.listener != null) {
            ((VideoPlayerView) player.listener).onPlay();
        }
    }
}
