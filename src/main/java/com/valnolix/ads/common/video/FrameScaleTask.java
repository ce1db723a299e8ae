/*
 * Scales and blurs a captured video frame, then posts a CoverSetTask with the result on
 * MainThread2.handler.
 */
package com.valnolix.ads.common.video;

import android.graphics.Bitmap;

import com.valnolix.ads.common.utils.BitmapBlurHelper;
import com.valnolix.ads.common.utils.MainThread2;

public final class FrameScaleTask implements Runnable {
   public final VideoPlayerView owner;
   public final Bitmap bitmap;

   public FrameScaleTask(VideoPlayerView owner, Bitmap bitmap) {
      this.owner = owner;
      this.bitmap = bitmap;
   }

   @Override
   public final void run() {
      Bitmap blurred = BitmapBlurHelper.scaleAndBlur(this.bitmap, 1);
      // The source bitmap is recycled only when blurring fails; on success it is not recycled
      // here.
      if (blurred == null) {
         // 处理失败时回收原图
         if (!this.bitmap.isRecycled()) {
            this.bitmap.recycle();
         }
      } else {
         // 回到主线程显示
         MainThread2.handler.post(new CoverSetTask(this, blurred));
      }
   }
}
