/*
 * Polls the playback position once a second on the view's main handler and reports position and
 * duration to both the player listener and the native video listener. It reposts itself only while
 * the controller is playing and the view is not released, so pausing or releasing ends the loop.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

public final class ProgressUpdateTask implements Runnable {

    public final VideoPlayerView player;

    public ProgressUpdateTask(VideoPlayerView player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // 更新播放进度
        if (player.mPlayerController != null && player.prepared) {
            // The value -1 is reported when there is no MediaPlayer or when reading the position
            // throws.
            long currentPos = -1;
            if (player.mPlayerController.mediaPlayer != null) {
                try {
                    currentPos = player.mPlayerController.mediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    Logger.debug("PlayerController", "getCurrentPosition error", e);
                }
            }
            player.currentPosition = currentPos;
            player.duration = player.mPlayerController.getDuration();

            if (player.mPlayerListener != null) {
                player.mPlayerListener.onProgress(player.currentPosition, player.duration);
            }
            if (player.nativeVideoListener != null) {
                player.nativeVideoListener.onVideoProgressUpdate(
                        player.currentPosition, player.duration);
            }
        }
        // 继续更新
        if (player.mPlayerController != null && player.mPlayerController.playing) {
            if (!player.released) {
                player.mMainHandler.postDelayed(this, 1000);
            }
        }
    }
}
