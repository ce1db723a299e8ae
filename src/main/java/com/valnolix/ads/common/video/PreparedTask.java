/*
 * Finishes preparation on the UI side: marks the view prepared, stores the duration and re-applies
 * the mute state. With autoPlay set it then auto-plays. Otherwise, when there is no cover url and
 * the activity is visible, it plays from 0 and pauses after 100 ms to show the first frame. With a
 * cover url and no autoPlay it starts nothing.
 */
package com.valnolix.ads.common.video;

import android.text.TextUtils;

import com.valnolix.ads.common.log.Logger;

/**
 * MediaPlayer.onPrepared()走回调，准备完成后返回主线程的 Runnable
 */
public final class PreparedTask implements Runnable {
   public final PlayerController controller;

   public PreparedTask(PlayerController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      if (this.controller.listener != null) {
         VideoPlayerView view = (VideoPlayerView)this.controller.listener;
         // 跳过已拆除的播放器
         if (view.released) {
            return;
         }
         Logger.info("ValnoLixVideoPlayer", "onPrepared");
         view.prepared = true;
         if (view.mPlayerController != null) {
            view.duration = view.mPlayerController.getDuration();
         }
         // setMuted is called with the view's own value so the prepared player picks up the
         // current mute state.
         view.setMuted(view.muted);
         // 自动播放分支
         if (view.config.autoPlay) {
            view.tryAutoPlay();
         } else if (TextUtils.isEmpty(view.mCoverUrl) && view.isActivityVisible) {
            // 无封面时渲染首帧
            Logger.info("ValnoLixVideoPlayer", "No auto-play and no cover, rendering first frame");
            Logger.info("ValnoLixVideoPlayer", "renderFirstFrame");
            if (view.mPlayerController == null || !view.prepared) {
               Logger.error("ValnoLixVideoPlayer", "Cannot render first frame: player not ready");
               return;
            }

            // Seek and play are queued on the player thread in that order, so playback starts from
            // position 0 ahead of the delayed pause.
            view.mPlayerController.runOnPlayerThread(new SeekTask(view.mPlayerController, 0L));
            view.mPlayerController.runOnPlayerThread(new PlayTask(view.mPlayerController));
            // 100ms 后立即暂停
            view.postDelayed(new FirstFramePauseTask(view), 100L);
         }
      }

   }
}
