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
        if (player.config != null && player.prepared) {
            long currentPos = -1;
            if (player.config.mediaPlayer != null) {
                try {
                    currentPos = player.config.mediaPlayer.getCurrentPosition();
                } catch (Exception e) {
                    Logger.debug("PlayerController", "getCurrentPosition error", e);
                }
            }
            player.currentPosition = currentPos;
            player.duration = player.config.getDuration();

            if (player.playerListener != null) {
                player.playerListener.onProgress(player.currentPosition, player.duration);
            }
            if (player.nativeVideoListener != null) {
                player.nativeVideoListener.onVideoProgressUpdate(
                        player.currentPosition, player.duration);
            }
        }
        // 继续更新
        if (player.config != null && player.config.playing) {
            if (!player.released) {
                player.mainHandler.postDelayed(this, 1000);
            }
        }
    }
}
