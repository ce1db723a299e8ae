/*
 * Handles the end of playback after PlayerController.onCompletion queues it through runOnUiThread.
 * It first stops progress updates. A looping view then restarts from position 0; otherwise the
 * view is marked completed, both listeners are notified and the control overlay is refreshed.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

/**
 * 播放完成后的循环/停止/回调 Runnable
 */
public final class CompletionTask implements Runnable {
   public final PlayerController controller;

   public CompletionTask(PlayerController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      if (this.controller.listener != null) {
         // Assumes the controller's listener is a VideoPlayerView; any other listener type throws
         // ClassCastException here.
         VideoPlayerView view = (VideoPlayerView)this.controller.listener;
         if (view.released) {
            return;
         }
         Logger.info("ValnoLixVideoPlayer", "onCompletion");
         // 停止 ProgressUpdater
         view.mMainHandler.removeCallbacks(view.mProgressUpdateRunnable);
         // 判断是否循环播放
         if (view.looping) {
            // 跳过已拆除的播放器
            if (!view.released && view.prepared) {
               Logger.info("ValnoLixVideoPlayer", "replay");
               if (view.mPlayerController != null) {
                  view.mPlayerController.runOnPlayerThread(new SeekTask(view.mPlayerController, 0L));
                  // onCompletion has just cleared playing, so start is normally called here, after
                  // the seek to 0 has been queued on the player thread.
                  if (!view.mPlayerController.playing) {
                     view.start();
                  }
               }
            }
         } else {
            // 非循环模式
            view.completed = true;
            // 状态回调
            if (view.mPlayerListener != null) {
               view.mPlayerListener.onCompletion();
            }
            // Native 视频监听器通知
            if (view.nativeVideoListener != null) {
               view.nativeVideoListener.onVideoComplete();
            }

            view.updateControlOverlay();
         }
      }

   }
}
