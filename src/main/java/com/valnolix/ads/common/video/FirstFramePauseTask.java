/*
 * Pauses the view about 100 ms after PreparedTask started playback from position 0, so the first
 * frame stays on screen as a still. It does nothing once the view is released or has no config.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

/**
 * 准备后自动暂停，以呈现第一帧（封面）
 */
public final class FirstFramePauseTask implements Runnable {
   public final VideoPlayerView owner;

   public FirstFramePauseTask(VideoPlayerView owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (this.owner.config != null && !this.owner.released) {
         Logger.info("ValnoLixVideoPlayer", "Pausing after rendering first frame");
         this.owner.pause();
         this.owner.updateControlOverlay();
      }

   }
}
