/*
 * Forwards a pause event to the VideoPlayerView that is the controller's listener, and skips it
 * when no listener is set.
 */
package com.valnolix.ads.common.video;

public final class PlayerCallbackTask implements Runnable {

    public final PlayerController player;

    public PlayerCallbackTask(PlayerController player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player.listener != null) {
            ((VideoPlayerView) player.listener).onPause();
        }
    }
}
