/*
 * Turns the result of a cache lookup for one url into work on the owning VideoPlayerView. On
 * success it posts a loaded notification and then a CacheFileTask carrying the file. On failure it
 * posts a CacheErrorTask, which plays the url directly. The static canPlay check is shared by
 * those tasks before they touch the player controller.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.video.cache.CacheListener;
import com.valnolix.ads.common.video.cache.CacheSourceType;

import java.io.File;

/**
 * 视频缓存回调
 */
public final class CacheCallback implements CacheListener {
   public final VideoPlayerView owner;
   public final String url;

   public CacheCallback(VideoPlayerView owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   // 判断是否可以播放
   public static boolean canPlay(CacheCallback callback) {
      // 检查播放器是否已释放
      if (callback.owner.released) {
         Logger.error("ValnoLixVideoPlayer", "Player already released, skip cache callback");
         return false;
      } else if (callback.owner.mPlayerController == null) {
         // 检查播放器控制器是否存在
         Logger.warn("ValnoLixVideoPlayer", "PlayerController is null, cannot set data source");
         // A missing controller is reported to the player listener as an error, while a released
         // player only logs.
         if (callback.owner.mPlayerListener != null) {
            callback.owner.mPlayerListener.onError();
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final void onCacheLoaded(File file, int sourceType) {
      Logger.info("ValnoLixVideoPlayer", "Video loaded from " + CacheSourceType.fromValue(sourceType) + ": " + this.url);
      // Both runnables are queued through owner.post in this order, so the loaded notification is
      // queued ahead of the file hand-off.
      this.owner.post(new VideoLoadedNotifier(this));
      this.owner.post(new CacheFileTask(this, file));
   }

   @Override
   public final void onCacheFailed(String reason) {
      Logger.warn("ValnoLixVideoPlayer", "Failed to load video from cache: " + reason + " for URL: " + this.url);
      this.owner.post(new CacheErrorTask(this));
   }
}
