/*
 * Queued by PauseTask through runOnUiThread; it calls onPause on the controller's listener, which
 * must be a VideoPlayerView, and skips a null listener.
 */
package com.valnolix.ads.common.video;

// 暂停后通知播放视图
public final class PostPauseTask implements Runnable {
   public final PauseTask pauseTask;

   public PostPauseTask(PauseTask pauseTask) {
      this.pauseTask = pauseTask;
   }

   @Override
   public final void run() {
      if (this.pauseTask.controller.listener != null) {
         ((VideoPlayerView) this.pauseTask.controller.listener).onPause();
      }

   }
}
