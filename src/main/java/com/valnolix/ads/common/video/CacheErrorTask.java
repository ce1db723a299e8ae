/*
 * Runs after a failed cache load and falls back to streaming the original url through a
 * SetDataSourceTask on the player thread. Any exception is reported to the player listener as an
 * error.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

/**
 * 缓存失败后的补救 Runnable
 */
public final class CacheErrorTask implements Runnable {
   public final CacheCallback owner;

   public CacheErrorTask(CacheCallback owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      try {
         // 检查播放器是否已释放
         if (this.owner.owner.released) {
            Logger.error("ValnoLixVideoPlayer", "Player already released, skipping cache error recovery");
         } else {
            // Reaching canPlay means the player is not released, so a false result here can only
            // mean a null controller, which canPlay has already reported through onError.
            if (CacheCallback.canPlay(this.owner)) {
               // 使用原始 URL 播放
               Logger.info("ValnoLixVideoPlayer", "Fallback to direct URL due to cache error: " + this.owner.url);
               this.owner.owner.mPlayerController.runOnPlayerThread(new SetDataSourceTask(this.owner.owner.mPlayerController, this.owner.url));
            }

         }
      } catch (Exception e) {
         Logger.info("ValnoLixVideoPlayer", "Error during cache error recovery", e);
         if (this.owner.owner.mPlayerListener != null) {
            this.owner.owner.mPlayerListener.onError();
         }
      }

   }
}
