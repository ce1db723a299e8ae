/*
 * Marks the controller released first, so later runOn calls drop their work, then frees the player
 * and its thread.
 */
package com.valnolix.ads.common.video;

public final class ReleaseTask implements Runnable {

    public final PlayerController player;

    public ReleaseTask(PlayerController player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.released.set(true);
        player.releasePlayer();
        player.releaseThread();
    }
}
