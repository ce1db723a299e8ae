/*
 * Reattaches the TextureView surface to the MediaPlayer after it is recreated and parks a finished
 * video near its last frame. It resumes playback when the view asks for it, then submits any data
 * source left waiting for a surface. Errors while reattaching or resuming are logged and do not
 * stop the pending source from being sent.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

public final class SurfaceResumeTask implements Runnable {

    public final PlayerController player;

    public SurfaceResumeTask(PlayerController player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // 重新设置 Surface
        if (player.mediaPlayer != null) {
            try {
                player.mediaPlayer.setSurface(player.surface);

                if (player.completed) {
                    Logger.debug("PlayerController", "Video completed, seeking to last frame: ");
                    long duration = player.getDuration();
                    // Durations of 2000 ms or more seek one second back, for example 10000 to
                    // 9000; shorter ones seek to the duration itself.
                    if (duration >= 2000) {
                        player.runOnPlayerThread(
                                new SeekTask(player, duration - 1000));
                    } else {
                        player.runOnPlayerThread(
                                new SeekTask(player, duration));
                    }
                }

                if (player.mediaPlayer != null
                        && player.listener != null
                        && ((VideoPlayerView) player.listener).shouldResumeOnSurfaceReady()) {
                    Logger.debug("PlayerController", "Surface recreated, resuming playback");
                    player.mediaPlayer.start();
                    if (player.muted) {
                        player.mediaPlayer.setVolume(0f, 0f);
                    } else {
                        player.mediaPlayer.setVolume(1f, 1f);
                    }
                    // The flags are set before the onPlay callback is posted, so the view sees the
                    // controller as playing.
                    player.playing = true;
                    player.paused = false;
                    player.runOnUiThread(
                            new PlayerReadyTask(player));
                }
            } catch (Exception e) {
                Logger.debug("PlayerController", "setSurface or resume error", e);
            }
        }
        if (player.sourceUrl != null) {
            Logger.debug("PlayerController", "Setting pending data source: " + player.sourceUrl);
            String pendingUrl = player.sourceUrl;
            // The URL is cleared first so it is submitted only once.
            player.sourceUrl = null;
            player.runOnPlayerThread(new SetDataSourceTask(player, pendingUrl));
        }
    }
}
