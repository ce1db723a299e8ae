/*
 * Owns the MediaPlayer and the player thread started in the constructor. It implements seven
 * MediaPlayer listener interfaces and the TextureView and SurfaceHolder callbacks. Player events
 * are not handled here: each is wrapped in a task and passed to runOnUiThread. Surface changes are
 * passed to the player thread instead. The playing, paused and completed flags live here and are
 * written both by these callbacks and by tasks such as PlayTask and PauseTask.
 */
package com.valnolix.ads.common.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.valnolix.ads.common.log.Logger;

/**
 * 封装 MediaPlayer 与 Player 线程
 */
public final class PlayerController extends BasePlayerController implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {
   /**
    * Null before initPlayer and after releasePlayer, so callers such as PlayTask and PauseTask
    * test it first.
    */
   public MediaPlayer mediaPlayer;
   /**
    * TextureView设置Surface;SurfaceView设置SurfaceHolder
    */
   public Surface surface;
   public String sourceUrl;

   public PlayerController(VideoEventListener listener) {
      super(listener);
      this.startThread();
   }

   public final long getDuration() {
      if (this.mediaPlayer != null) {
         try {
            // MediaPlayer reports the duration as int milliseconds, which is widened to long; with
            // no player, or on an exception, the result is 0.
            return this.mediaPlayer.getDuration();
         } catch (Exception e) {
            Logger.info("PlayerController", "getDuration error", e);
         }
      }

      return 0L;
   }

   public final void initPlayer() {
      try {
         Logger.info("PlayerController", "initPlayer");
         // Releasing first keeps only one MediaPlayer alive when initPlayer is called again.
         this.releasePlayer();
         this.mediaPlayer = new MediaPlayer();
         // 标记播放器已创建
         this.prepared.set(true);
         Logger.info("PlayerController", "MediaPlayer created successfully");
      } catch (Exception e) {
         Logger.info("PlayerController", "initPlayer error", e);
      }

   }

   public final void releasePlayer() {
      if (this.mediaPlayer != null) {
         try {
            // Listeners are detached before reset and release so the player being torn down cannot
            // call back into this controller.
            this.mediaPlayer.setOnPreparedListener(null);
            this.mediaPlayer.setOnCompletionListener(null);
            this.mediaPlayer.setOnBufferingUpdateListener(null);
            this.mediaPlayer.setOnSeekCompleteListener(null);
            this.mediaPlayer.setOnErrorListener(null);
            this.mediaPlayer.setOnInfoListener(null);
            this.mediaPlayer.setOnVideoSizeChangedListener(null);
            this.mediaPlayer.setDisplay(null);
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
         } catch (Exception e) {
            Logger.info("PlayerController", "releaseMediaPlayer error", e);
         }

         // The field is cleared even when release threw, so the next initPlayer starts from a new
         // instance.
         this.mediaPlayer = null;
      }

      // The flags are reset even when there was no player, leaving the controller in a stopped
      // state.
      this.playing = false;
      this.paused = false;
      this.completed = false;
   }

   @Override
   public final void onBufferingUpdate(MediaPlayer mp, int percent) {
      this.runOnUiThread(new PrepareRunnable(this, percent));
   }

   @Override
   public final void onCompletion(MediaPlayer mp) {
      Logger.warn("PlayerController", "onCompletion  ---");
      // The flags are updated before CompletionTask is queued, so it sees playing=false when
      // deciding whether to call start.
      this.playing = false;
      this.paused = false;
      this.completed = true;
      // 播放完成后需要做的事情
      this.runOnUiThread(new CompletionTask(this));
   }

   @Override
   public final boolean onError(MediaPlayer mp, int what, int extra) {
      String message = "播放器错误: what=" + what + ", extra=" + extra;
      this.runOnUiThread(new ErrorNotifyTask(this, what, message));
      // Returning true tells MediaPlayer the error was handled, so it does not go on to call
      // onCompletion.
      return true;
   }

   @Override
   public final boolean onInfo(MediaPlayer mp, int what, int extra) {
      this.runOnUiThread(new PlayingRunnable(this, what, extra));
      // Returning false leaves the info event marked as not handled; the UI task receives what and
      // extra unchanged.
      return false;
   }

   @Override
   public final void onPrepared(MediaPlayer mp) {
      this.runOnUiThread(new PreparedTask(this));
   }

   @Override
   public final void onSeekComplete(MediaPlayer mp) {
      this.runOnUiThread(new SeekCompleteRunnable(this));
   }

   @Override
   public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
      Logger.info("PlayerController", "onSurfaceTextureAvailable");
      // The TextureView's SurfaceTexture is wrapped in a Surface, which is then handed to the
      // player thread in a SurfaceResumeTask.
      this.surface = new Surface(surfaceTexture);
      this.runOnPlayerThread(new SurfaceResumeTask(this));
   }

   @Override
   public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
      Logger.info("PlayerController", "onSurfaceTextureDestroyed");
      // This is read before pausing, so only a player that was actually playing is paused and
      // reported to the UI through PlayerCallbackTask.
      boolean wasPlaying = this.mediaPlayer != null && this.mediaPlayer.isPlaying();
      if (this.mediaPlayer != null) {
         try {
            this.mediaPlayer.getCurrentPosition();
         } catch (Exception e) {
            Logger.info("PlayerController", "getCurrentPosition error", e);
         }
      }

      if (this.mediaPlayer != null && wasPlaying) {
         try {
            this.mediaPlayer.pause();
            this.playing = false;
            this.paused = true;
            // 将暂停的状态暴露到UI线程
            this.runOnUiThread(new PlayerCallbackTask(this));
         } catch (Exception e) {
            Logger.info("PlayerController", "pause on surface destroy error", e);
         }
      }

      this.surface = null;
      // Returning true lets the TextureView release the SurfaceTexture itself; the Surface
      // reference is dropped just before.
      return true;
   }

   @Override
   public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
      Logger.info("PlayerController", "onSurfaceTextureSizeChanged");
   }

   @Override
   public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
   }

   @Override
   public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
      this.runOnUiThread(new VideoSizeRunnable(this, width, height));
   }

   @Override
   public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
      Logger.info("PlayerController", "surfaceChanged");
   }

   @Override
   public final void surfaceCreated(SurfaceHolder holder) {
      Logger.info("PlayerController", "surfaceCreated");
      // On the SurfaceView path the holder is stored instead of a Surface and passed to the player
      // thread in a DisplayResumeTask.
      this.surfaceHolder = holder;
      this.runOnPlayerThread(new DisplayResumeTask(this));
   }

   @Override
   public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
      Logger.info("PlayerController", "surfaceDestroyed");
      // The same pause-and-report step as onSurfaceTextureDestroyed, here for the SurfaceView
      // path.
      boolean wasPlaying = this.mediaPlayer != null && this.mediaPlayer.isPlaying();
      if (this.mediaPlayer != null && wasPlaying) {
         try {
            this.mediaPlayer.pause();
            this.playing = false;
            this.paused = true;
            this.runOnUiThread(new PlayerCallbackTask(this));
         } catch (Exception e) {
            Logger.info("PlayerController", "pause on surface destroy error", e);
         }
      }

      this.surfaceHolder = null;
   }
}
