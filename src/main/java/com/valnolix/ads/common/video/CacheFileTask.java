/*
 * Hands a cached video file to the player on the player thread, or falls back to the original url
 * when the file can't be used. The file must exist, be readable, be non-empty and pass
 * FileUtil.isValidVideoFile; it is then passed on as a file Uri string. An exception anywhere in
 * that path leads to a second attempt with the url. Only if that attempt also throws is onError
 * sent to the player listener.
 */
package com.valnolix.ads.common.video;

import android.net.Uri;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.FileUtil;

import java.io.File;

/**
 * 把已缓存的文件交给播放器；失败时退回直连
 */
public final class CacheFileTask implements Runnable {
   public final CacheCallback owner;
   public final File cacheFile;

   public CacheFileTask(CacheCallback owner, File cacheFile) {
      this.owner = owner;
      this.cacheFile = cacheFile;
   }

   @Override
   public final void run() {
      try {
         // 检查播放器是否已释放
         if (this.owner.owner.released) {
            Logger.error("ValnoLixVideoPlayer", "Player already released, skipping cache processing");
         } else {
            // The checks run cheapest first, e.g. an existing, readable file with length 0 skips
            // the format check and goes straight to the url.
            if (CacheCallback.canPlay(this.owner)) {
               // 验证缓存文件是否有效
               if (this.cacheFile.exists() && this.cacheFile.canRead() && this.cacheFile.length() > 0L) {
                  // 获取本地文件路径
                  String cacheUri = Uri.fromFile(this.cacheFile).toString();
                  // 检查文件是否为有效的视频格式
                  if (FileUtil.isValidVideoFile(this.cacheFile)) {
                     Logger.info("ValnoLixVideoPlayer", "Setting cached video");
                     this.owner.owner.mPlayerController.runOnPlayerThread(new SetDataSourceTask(this.owner.owner.mPlayerController, cacheUri));
                  } else {
                     Logger.warn("ValnoLixVideoPlayer", "Cached file format not supported");
                     // 如果缓存文件无效，回退到 URL
                     Logger.info("ValnoLixVideoPlayer", "Fallback to direct URL due to unsupported format: ");
                     this.owner.owner.mPlayerController.runOnPlayerThread(new SetDataSourceTask(this.owner.owner.mPlayerController, this.owner.url));
                  }
               } else {
                  // The three values are read again for this log, so they describe the file at
                  // logging time.
                  Logger.warn("ValnoLixVideoPlayer", "Temp file is invalid: exists=" + this.cacheFile.exists() + ", canRead=" + this.cacheFile.canRead() + ", size=" + this.cacheFile.length());
                  // 如果临时文件无效，回退到 URL
                  Logger.info("ValnoLixVideoPlayer", "Fallback to direct URL due to invalid temp file: " + this.owner.url);
                  this.owner.owner.mPlayerController.runOnPlayerThread(new SetDataSourceTask(this.owner.owner.mPlayerController, this.owner.url));
               }
            }
         }
      } catch (Exception e) {
         Logger.info("ValnoLixVideoPlayer", "Error processing cached video: " + e.getMessage(), e);

         try {
            // The state is checked again before the fallback. When canPlay returns false for a
            // null controller it has already sent onError, so this path sends no second report.
            if (!this.owner.owner.released && CacheCallback.canPlay(this.owner)) {
               this.owner.owner.mPlayerController.runOnPlayerThread(new SetDataSourceTask(this.owner.owner.mPlayerController, this.owner.url));
            }
         } catch (Exception fallbackError) {
            Logger.info("ValnoLixVideoPlayer", "Error during fallback to direct URL", fallbackError);
            if (this.owner.owner.mPlayerListener != null) {
               this.owner.owner.mPlayerListener.onError();
            }
         }
      }

   }
}
