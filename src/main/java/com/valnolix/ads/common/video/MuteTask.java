/*
 * Applies the mute flag to the MediaPlayer, setting both channels to 0 when muted and to 1
 * otherwise. With no player it does nothing, and errors are only logged.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

public final class MuteTask implements Runnable {
   public final PlayerController controller;
   public final boolean muted;

   public MuteTask(PlayerController controller, boolean muted) {
      this.controller = controller;
      this.muted = muted;
   }

   @Override
   public final void run() {
      try {
         if (this.controller.mediaPlayer != null) {
            float left = this.muted ? 0.0F : 1.0F;
            float right = this.muted ? 0.0F : 1.0F;
            this.controller.mediaPlayer.setVolume(left, right);
         }
      } catch (Exception e) {
         Logger.info("PlayerController", "apply mute error", e);
      }

   }
}
