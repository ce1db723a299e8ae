/*
 * Pauses the MediaPlayer and records playing=false and paused=true on the controller. It then
 * notifies the view through a PostPauseTask passed to runOnUiThread.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

public final class PauseTask implements Runnable {
   public final PlayerController controller;

   public PauseTask(PlayerController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      try {
         if (this.controller.mediaPlayer != null) {
            Logger.info("PlayerController", "pause ---");
            this.controller.mediaPlayer.pause();
            // The flags are set only after pause() returns, so a throwing pause leaves them
            // unchanged and skips the view callback.
            this.controller.playing = false;
            this.controller.paused = true;
            this.controller.runOnUiThread(new PostPauseTask(this));
         }
      } catch (Exception e) {
         Logger.info("PlayerController", "pause error", e);
      }

   }
}
