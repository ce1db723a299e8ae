/*
 * Tells the native video listener that the video finished loading, once
 * CacheCallback.onCacheLoaded has posted it. It does nothing once the player is released or when
 * no listener is set.
 */
package com.valnolix.ads.common.video;

import com.valnolix.ads.core.nativead.NativeVideoListener;

/**
 * 视频加载完成的 Runnable
 */
public final class VideoLoadedNotifier implements Runnable {
   public final CacheCallback owner;

   public VideoLoadedNotifier(CacheCallback owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (this.owner.owner.released) {
         return;
      }
      // 回调视频缓存完成，外部感知
      NativeVideoListener listener = this.owner.owner.nativeVideoListener;
      if (listener != null) {
         listener.onVideoLoaded();
      }
   }
}
