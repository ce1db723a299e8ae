/*
 * Starts the MediaPlayer when it exists and is not already playing, then reports to the UI through
 * PlayerReadyForwarder. A failure is reported instead as an ErrorNotifyTask with code -1.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

/**
 * 开始播放的 Runnable
 */
public final class PlayTask implements Runnable {
   public final PlayerController controller;

   public PlayTask(PlayerController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      try {
         if (this.controller.mediaPlayer != null && !this.controller.mediaPlayer.isPlaying()) {
            Logger.info("PlayerController", "start play");
            this.controller.mediaPlayer.start();
            // Volume is set after start() from the controller's muted flag as it stands when this
            // task runs.
            if (this.controller.muted) {
               this.controller.mediaPlayer.setVolume(0.0F, 0.0F);
            } else {
               this.controller.mediaPlayer.setVolume(1.0F, 1.0F);
            }

            // completed is cleared so that a restart after the end, e.g. a loop replay, is no
            // longer seen as finished.
            this.controller.playing = true;
            this.controller.paused = false;
            this.controller.completed = false;
            this.controller.runOnUiThread(new PlayerReadyForwarder(this));
         }
      } catch (Exception e) {
         Logger.info("PlayerController", "play error", e);
         this.controller.runOnUiThread(new ErrorNotifyTask(this.controller, -1, "播放失败"));
      }

   }
}
