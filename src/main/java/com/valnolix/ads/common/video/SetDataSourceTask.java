/*
 * Prepares the controller's MediaPlayer for a URL: it creates the player if needed, resets it,
 * routes every callback to the controller, attaches whichever surface exists and starts an
 * asynchronous prepare. Without a surface, the URL is parked in sourceUrl and the surface resume
 * tasks resubmit it later. Failures are sent to the UI thread as an ErrorNotifyTask with code -1.
 */
package com.valnolix.ads.common.video;

import android.media.AudioManager;
import android.util.Log;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.AdSettings;

public final class SetDataSourceTask implements Runnable {

    public final PlayerController player;
    public final String dataSource;

    public SetDataSourceTask(PlayerController player, String dataSource) {
        this.player = player;
        this.dataSource = dataSource;
    }

    @Override
    public final void run() {
        try {
            // 如果 MediaPlayer 未初始化，先初始化
            if (player.mediaPlayer == null) {
                Logger.debug("PlayerController", "MediaPlayer is null, initializing...");
                player.initPlayer();
            }

            // initPlayer may leave the player null; in that case the error is reported and nothing
            // else runs.
            if (player.mediaPlayer == null) {
                Logger.error("PlayerController", "MediaPlayer initialization failed");
                player.runOnUiThread(
                        new ErrorNotifyTask(player, -1, ""));
                return;
            }

            // 重置播放器
            try {
                // reset returns the player to the idle state, which setDataSource needs when the
                // player was used before. A failure here is logged only when AdSettings reports
                // debug, and setup carries on.
                player.mediaPlayer.reset();
            } catch (Exception e) {
                if (AdSettings.isDebug()) {
                    Log.w("PlayerController", Logger.formatMessage("Reset MediaPlayer failed"), e);
                }
            }

            // 设置流类型
            player.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置监听器
            player.mediaPlayer.setOnPreparedListener(player);
            player.mediaPlayer.setOnCompletionListener(player);
            player.mediaPlayer.setOnBufferingUpdateListener(player);
            player.mediaPlayer.setOnSeekCompleteListener(player);
            player.mediaPlayer.setOnErrorListener(player);
            player.mediaPlayer.setOnInfoListener(player);
            player.mediaPlayer.setOnVideoSizeChangedListener(player);
            // 保持屏幕常亮
            player.mediaPlayer.setScreenOnWhilePlaying(true);

            // 设置 Surface
            if (player.surface != null) {
                // This branch runs when a TextureView surface exists; it takes precedence over a
                // SurfaceHolder.
                Logger.debug("PlayerController", "Setting surface for TextureView");
                player.mediaPlayer.setSurface(player.surface);
            } else if (player.surfaceHolder != null) {
                Logger.debug("PlayerController", "Setting display for SurfaceView");
                player.mediaPlayer.setDisplay(player.surfaceHolder);
            } else {
                // Surface 还未准备好，先保存 URL，等 Surface 准备好后再设置
                Logger.warn("PlayerController",
                        "No surface available, waiting for surface creation");
                // Returning before setDataSource leaves the player reset and idle until a surface
                // arrives.
                player.sourceUrl = dataSource;
                return;
            }

            Logger.debug("PlayerController", "Setting data source: " + dataSource);
            player.mediaPlayer.setDataSource(dataSource);
            Logger.debug("PlayerController", "Starting async prepare");
            // prepareAsync returns at once; the controller's OnPreparedListener is called when the
            // stream is ready.
            player.mediaPlayer.prepareAsync();

        } catch (Exception e) {
            Logger.debug("PlayerController", "setDataSource error: " + e.getMessage(), e);
            // A null exception message arrives here as the text null.
            player.runOnUiThread(
                    new ErrorNotifyTask(player, -1, "" + e.getMessage()));
        }
    }
}
