/*
 * Seeks the controller's MediaPlayer to a position in milliseconds on the thread that runs it, and
 * logs any failure instead of throwing.
 */
package com.valnolix.ads.common.video;

import android.media.MediaPlayer;

import com.valnolix.ads.common.log.Logger;

public final class SeekTask implements Runnable {

    public final PlayerController player;
    public final long position;

    public SeekTask(PlayerController player, long position) {
        this.player = player;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            if (player.mediaPlayer != null) {
                // From API 26, SEEK_CLOSEST asks for the exact frame rather than a sync frame; the
                // long position is cast to int in both calls.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    player.mediaPlayer.seekTo(
                            (int) position, MediaPlayer.SEEK_CLOSEST);
                } else {
                    player.mediaPlayer.seekTo((int) position);
                }
            }
        } catch (Exception e) {
            Logger.debug("PlayerController", "seekTo error", e);
        }
    }
}
