/*
 * A FrameLayout that stacks an optional first-frame image, a render view and a control overlay,
 * and drives a PlayerController by posting task objects to its player thread. Flags kept here
 * (prepared, completed, released, activity and ad visibility, business pause and auto-play
 * pending) decide whether start, auto-play or resume may run. Callbacks such as onPlay and onPause
 * keep the overlay in step with playback. init builds the controller and overlay but no render
 * view; setRenderType, for example through applyConfig, creates one. Once release runs, most entry
 * points return early, because the controller, views and listeners have been dropped.
 */
package com.valnolix.ads.common.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.common.utils.DimenUtils;
import com.valnolix.ads.common.utils.ExecutorHolder;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.JsonUtils;
import com.valnolix.ads.common.utils.ThreadPoolManager;
import com.valnolix.ads.common.video.cache.VideoCacheManager;
import com.valnolix.ads.core.ValnoLixAssets;
import com.valnolix.ads.core.nativead.NativeVideoListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * 聚推视频播放器控件
 * <p>
 * 对外提供：setPlayerListener() / start() / pause() / release()。
 * 对内：播放控制任务通过 PlayerController 投递执行。
 */
public final class VideoPlayerView extends FrameLayout implements VideoEventListener {

    private static final String TAG = "ValnoLixVideoPlayer";

    /**
     * Created in init and recreated by setDataSource when null. release sets it to null after
     * queuing a ReleaseTask, which is why callers check it before use.
     */
    public PlayerController mPlayerController;

    public Handler mMainHandler;
    /**
     * Posted on the main looper by start and removed by pause and release.
     */
    public ProgressUpdateTask mProgressUpdateRunnable;

    // 控制浮层
    public VideoControlOverlay mControlOverlay;
    public ImageView mFirstFrameView;
    /**
     * Starts empty rather than null so that setCover can compare it with equals. An empty value
     * also lets showBlurredFirstFrame proceed without waiting for coverReady.
     */
    public String mCoverUrl = "";

    // 监听器
    public PlayerListener mPlayerListener;
    public NativeVideoListener nativeVideoListener;

    /** 播放状态 */
    public boolean looping = false;
    public boolean muted = false;
    public boolean prepared = false;
    /**
     * A one-way flag: once release sets it, most public methods return immediately.
     */
    public boolean released = false;
    public boolean completed = false;
    public long currentPosition = 0;
    public long duration = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Set only when onActivityInvisible pauses a video that is actually playing. This lets
     * onActivityVisible resume only those pauses. It is cleared on that resume or by
     * setBusinessPaused(true).
     */
    public boolean pausedByActivityInvisible = false;
    /** 当前 Activity 是否可见（onActivityVisible/onActivityInvisible 更新） */
    public boolean isActivityVisible = true;

    /** 广告层是否可见；可见且满足条件时自动开播 */
    public boolean isAdVisible = true;
    /** 是否已满足自动播放条件（prepared + 窗口可见）但尚未成功调用 start，用于 setAdVisible(true) 时补触发 */
    public boolean autoPlayPending = false;
    /** 业务暂停：置 true 时不自动开播，置 false 时若有 pending 则开播 */
    public boolean businessPaused = false;
    public String fallbackUrl;
    public boolean fallbackUsed;

    // ==================== 构造方法 ====================

    public VideoPlayerView(Context context, String videoUrl, VideoPlayerConfig config) {
        super(context);
        // A null argument is replaced with defaults, so config is never null. init reads it right
        // away to decide whether to add the first-frame view.
        this.config = config != null ? config : new VideoPlayerConfig();
        init();
    }

    // ==================== 播放控制方法 ====================

    public final void start() {
        if (released) return;
        // Before preparation, no PlayTask is queued; the call only triggers performClick and
        // refreshes the overlay.
        if (!prepared) {
            // 视频还未准备好
            performClick();
            updateControlOverlay();
            return;
        }

        Logger.d(TAG, "start");
        // Clearing the pending flag and recording a manual start lets shouldResumeOnSurfaceReady
        // resume this playback later, when a surface comes back.
        autoPlayPending = false;
        manuallyStarted = true;
        if (mPlayerController != null) {
            completed = false;
            mPlayerController.runOnPlayerThread(new PlayTask(mPlayerController));
            // Removing before posting avoids stacking a second copy of the progress runnable when
            // start is called repeatedly.
            mMainHandler.removeCallbacks(mProgressUpdateRunnable);
            mMainHandler.post(mProgressUpdateRunnable);
            updateControlOverlay();
        }
        // This fires on every prepared start, including resumes after a pause, and even when no
        // controller exists.
        if (nativeVideoListener != null) {
            nativeVideoListener.onVideoStart();
        }
    }

    public final void pause() {
        if (released) return;
        if (!prepared) {
            return;
        }
        Logger.d(TAG, "pause");
        // Only a PauseTask is queued and progress updates stop; the overlay is not changed here.
        if (mPlayerController != null) {
            mPlayerController.runOnPlayerThread(new PauseTask(mPlayerController));
            mMainHandler.removeCallbacks(mProgressUpdateRunnable);
        }
    }

    public final void release() {
        if (released) return;
        Logger.d(TAG, "release");
        // Set before teardown, so the early returns in other methods already apply to anything
        // triggered during the rest of release.
        released = true;
        mMainHandler.removeCallbacks(mProgressUpdateRunnable);
        if (mPlayerController != null) {
            // The release work is queued on the player thread before the reference is dropped.
            mPlayerController.runOnPlayerThread(new ReleaseTask(mPlayerController));
            mPlayerController = null;
        }

        if (renderView != null) {
            removeView(renderView);
            renderView = null;
        }
        surfaceView = null;
        textureView = null;

        mPlayerListener = null;
        nativeVideoListener = null;

        if (mControlOverlay != null) {
            removeView(mControlOverlay);
            mControlOverlay = null;
        }

        if (mFirstFrameView != null) {
            // The drawable is taken before it is cleared, so its bitmap can be recycled once no
            // view shows it.
            Drawable d = mFirstFrameView.getDrawable();
            mFirstFrameView.setImageDrawable(null);
            removeView(mFirstFrameView);
            mFirstFrameView = null;
            if (d instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) d).getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
        // 从 Application 级别的生命周期管理器反注册
        PlayerLifecycleManager manager = PlayerLifecycleManager.getInstance();
        synchronized (manager.players) {
            Iterator<?> iterator = manager.players.iterator();
            while (iterator.hasNext()) {
                VideoPlayerView ref = (VideoPlayerView) ((WeakReference<?>) iterator.next()).get();
                // In one pass under the list's lock, this removes this view's entry along with any
                // entry whose referent has already been collected.
                if (ref == null || ref == this) {
                    iterator.remove();
                }
            }
            Logger.d("VideoPlayerLifecycleManager", "Player unregistered, total: " + manager.players.size());
        }
    }

    // ==================== Activity生命周期处理 ====================

    /**
     * Activity不可见时暂停
     */
    public final void onActivityInvisible() {
        if (released) return;
        Logger.w(TAG, "onActivityInvisible, isCompletion=" + completed);
        // Visibility is recorded even for a completed video, so a later tryAutoPlay sees it.
        isActivityVisible = false;
        if (completed) return;
        // Only a video that is actually playing is paused and flagged, so a pause the user made is
        // not undone by onActivityVisible.
        if (mPlayerController != null && mPlayerController.playing) {
            pausedByActivityInvisible = true;
            pause();
        }
    }

    /**
     * Activity可见时恢复
     */
    public final void onActivityVisible() {
        if (released) return;
        Logger.w(TAG, "onActivityVisible, isCompletion=" + completed);
        isActivityVisible = true;

        // 视频已播放完毕时，跳转到最后一帧的前一秒
        if (completed) {
            if (mPlayerController != null && prepared) {
                // The cached duration is used when known; otherwise the controller is asked. For
                // example, 10000 ms seeks to 9000. A duration of 2000 ms or less is left where it
                // is.
                long totalDuration = duration > 0 ? duration : mPlayerController.getDuration();
                Logger.d(TAG, "Video completed, seeking to last frame: " + totalDuration + "ms");
                // 跳转到最后一帧的位置 - 1秒
                if (totalDuration > 2000) {
                    long seekPosition = totalDuration - 1000;
                    mPlayerController.runOnPlayerThread(new SeekTask(mPlayerController, seekPosition));
                }
            }
            // A completed video is never resumed or auto-played from here.
            return;
        }
        if (businessPaused) return;

        // Resuming an activity pause takes priority, so at most one of resume or pending auto-play
        // runs per call.
        if (pausedByActivityInvisible && prepared) {
            start();
            pausedByActivityInvisible = false;
        } else if (autoPlayPending) {
            // 因窗口暂不可见未触发的自动播放，在窗口恢复时补触发
            tryAutoPlay();
        }

    }

    // ==================== 播放状态回调 ====================

    /**
     * 播放器暂停时更新状态与浮层
     */
    public final void onPause() {
        if (!released && !completed && prepared) {
            Logger.d(TAG, "onPause");
            if (nativeVideoListener != null) {
                nativeVideoListener.onVideoPause();
            }
            setSurfacePlayState(false);
            updateControlOverlay();
            if (mControlOverlay != null) {
                // updateControlOverlay just made the cover visible for the non-playing state; this
                // hides it again, so a paused video keeps showing its last frame.
                mControlOverlay.coverView.setVisibility(GONE);
            }
        }
    }

    /**
     * 播放器开始播放时更新状态与浮层
     */
    public final void onPlay() {
        if (!released && !completed && prepared) {
            Logger.d(TAG, "onPlay");
            if (mPlayerListener != null) {
                mPlayerListener.onPlay();
            }
            if (nativeVideoListener != null) {
                // onVideoResume is sent only when the controller's paused flag is set at this
                // moment, not on every play.
                if (mPlayerController != null && mPlayerController.paused) {
                    nativeVideoListener.onVideoResume();
                }
            }
            setSurfacePlayState(true);
            updateControlOverlay();
            if (mControlOverlay != null) {
                // 播放中隐藏播放按钮与封面
                if (!mControlOverlay.autoPlayHidden) {
                    mControlOverlay.autoPlayHidden = true;
                    mControlOverlay.autoPlayButton.setVisibility(GONE);
                }
                ImageView cover = mControlOverlay.coverView;
                if (cover != null) {
                    cover.setVisibility(GONE);
                }
                if (!mControlOverlay.hasPlayed) {
                    mControlOverlay.hasPlayed = true;
                }
            }
        }
    }

    /**
     * 设置 Surface 播放状态
     */
    private void setSurfacePlayState(boolean play) {
        if (released || renderView == null) {
            Logger.d(TAG, "Player released or no render view, skipping surface state update");
            return;
        }
        try {
            // For a SurfaceVideoView this only logs; no view or player state changes.
            if (renderView instanceof SurfaceVideoView) {
                if (play) {
                    Logger.d(TAG, "Setting surface play state: playing");
                } else {
                    Logger.d(TAG, "Setting surface play state: paused");
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "Error setting surface play state", e);
        }
    }

    // ==================== 配置更新辅助方法 ====================

    /**
     * 当满足自动播放条件（prepared + 窗口可见）时尝试开播；若因窗口不可见未 start，则标记 pending 在恢复可见时补触发。
     */
    public final void tryAutoPlay() {
        // Example: autoPlay is on and the video is prepared and the ad visible, but the activity
        // is hidden, so pending becomes true. A later onActivityVisible or setAdVisible(true)
        // calls this again and starts playback.
        if (config != null && config.autoPlay && !completed && !released ) {
            if (prepared && isActivityVisible && isAdVisible && !businessPaused) {
                autoPlayPending = false;
                // Skipping start while playing avoids queuing another PlayTask and firing
                // onVideoStart again.
                if (!isPlaying()) {
                    start();
                }
            } else {
                autoPlayPending = true;
                Logger.d(TAG, "Auto-play pending: prepared=" + prepared + ", activityVisible=" + isActivityVisible + ", adVisible=" + isAdVisible + ", businessPaused=" + businessPaused);
            }
        } else {
            // With auto-play off, a completed video or a released view, any pending request is
            // dropped.
            autoPlayPending = false;
        }
    }

    /** 首帧模糊任务是否已提交 */
    public boolean blurInProgress = false;

    /** 截取首帧缩略图并提交模糊处理 */
    public final void showBlurredFirstFrame() {
        if (config == null) {
            return;
        }
        if (!config.showFirstFrame) {
            return;
        }
        if (mFirstFrameView == null) {
            return;
        }
        if (released) {
            return;
        }
        if (blurInProgress) {
            return;
        }
        // When a cover URL is set, the blur waits for coverReady. With no cover URL it proceeds at
        // once.
        if (!coverReady && !TextUtils.isEmpty(mCoverUrl)) {
            return;
        }

        blurInProgress = true;

        View v = renderView;
        // Only a ScalableTextureView can be snapshotted here, so SurfaceView rendering skips the
        // blur.
        if (!(v instanceof ScalableTextureView)) {
            blurInProgress = false;
            return;
        }

        ScalableTextureView texture = (ScalableTextureView) v;
        int w = texture.getWidth();
        int h = texture.getHeight();
        if (w <= 0 || h <= 0) {
            blurInProgress = false;
            return;
        }

        // Example: a 1080x1920 view yields a 135x240 bitmap. Math.max keeps very small views at
        // least 1x1.
        int divisor = 8;
        int bw = Math.max(1, w / divisor);
        int bh = Math.max(1, h / divisor);

        Bitmap textureBitmap = null;

        try {
            textureBitmap = texture.getBitmap(bw, bh);

        } catch (Throwable t) {
            Logger.w(TAG, "getBitmap for first-frame blur failed: " + t);
            blurInProgress = false;
            return;
        }

        if (textureBitmap == null || textureBitmap.isRecycled()) {
            blurInProgress = false;
            return;
        }

        final Bitmap finalTextureBitmap = textureBitmap;
        // 在线程池中处理图像
        ThreadPoolManager threadPoolManager = ExecutorHolder.sharedExecutor;
        // The snapshot is handed to the shared thread pool, so further work on it stays off the UI
        // thread.
        threadPoolManager.threadPool.execute(new FrameScaleTask(this, finalTextureBitmap));
    }

    /**
     * Surface 就绪时是否应恢复播放
     * <p>
     * 需同时满足：Activity 可见、广告可见、未 release、prepared、已 pause，且已通过 start() 手动开播过。
     * </p>
     *
     * @return true 表示应调用 start() 恢复播放
     */
    public final boolean shouldResumeOnSurfaceReady() {
        if (released) {
            return false;
        }
        // Requiring manuallyStarted means a video never started through start() is not started by
        // a surface event. Requiring paused limits this to playback that had already begun.
        boolean shouldResume = isActivityVisible
                && isAdVisible
                && !released
                && prepared
                && mPlayerController != null
                && mPlayerController.paused
                && manuallyStarted;

        Logger.d(TAG, this + " shouldResumeOnSurfaceReady: " + shouldResume +
                " (activityVisible=" + isActivityVisible +
                ", isAdVisible=" + isAdVisible +
                ", released=" + released +
                ", isPaused=" + (mPlayerController != null && mPlayerController.paused) +
                ", manuStart=" + manuallyStarted +
                ", prepared=" + prepared + ")");

        return shouldResume;
    }

    /**
     * 更新控制浮层状态
     */
    public final void updateControlOverlay() {
        if (mControlOverlay != null) {
            boolean playing = isPlaying();
            // autoPlayHidden mirrors isPlaying(), and the button's visibility changes only when
            // the two differ.
            if (mControlOverlay.autoPlayHidden != playing) {
                mControlOverlay.autoPlayHidden = playing;
                if (playing) {
                    mControlOverlay.autoPlayButton.setVisibility(GONE);
                } else {
                    mControlOverlay.autoPlayButton.setVisibility(VISIBLE);
                }
            }
            ImageView cover = mControlOverlay.coverView;
            if (cover != null) {
                // After completion the cover stays hidden even though playback has stopped, so the
                // final frame remains visible.
                if (completed) {
                    cover.setVisibility(GONE);
                } else {
                    cover.setVisibility(playing ? GONE : VISIBLE);
                }
            }
            // hasPlayed latches: once true it is never reset here.
            if (!mControlOverlay.hasPlayed) {
                mControlOverlay.hasPlayed = playing;
            }
            // Keeps the overlay's mute icon in step with the view's muted flag, using the same
            // images as MuteClickListener.
            if (mControlOverlay.muted != muted) {
                mControlOverlay.muted = muted;
                if (muted) {
                    mControlOverlay.muteButton.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(mControlOverlay.getContext(), "valnolix/ic_volume_off.webp"));
                } else {
                    mControlOverlay.muteButton.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(mControlOverlay.getContext(), "valnolix/ic_volume_on.webp"));
                }
            }
        }
    }

    /**
     * 检查是否正在播放
     */
    public final boolean isPlaying() {
        return mPlayerController != null && mPlayerController.playing;
    }

    /**
     * 设置广告层是否可见
     */
    public void setAdVisible(boolean visible) {
        if (released) return;
        isAdVisible = visible;
        // A pending auto-play is retried first.
        if (visible && autoPlayPending) {
            tryAutoPlay();
        }
        // Separately, a paused manual playback can resume here. A call with false also reaches
        // this line, but shouldResumeOnSurfaceReady then returns false because isAdVisible is
        // false.
        if (!businessPaused && shouldResumeOnSurfaceReady()) {
            start();
        }
    }

    /**
     * 设置业务暂停状态
     */
    public void setBusinessPaused(boolean paused) {
        if (released) return;
        businessPaused = paused;
        // Setting true does not pause a playing video; it only blocks later automatic starts.
        // Because it clears autoPlayPending, a later call with false does not start auto-play
        // unless tryAutoPlay has marked a new pending request in between.
        if (paused) {
            autoPlayPending = false;
            pausedByActivityInvisible = false;
        } else if (autoPlayPending) {
            tryAutoPlay();
        }
    }

    /**
     * 设置循环播放
     */
    public void setLooping(boolean looping) {
        Logger.d(TAG, "setLooping: " + looping);
        // Only the view's field changes; no task is queued to the controller here.
        this.looping = looping;
    }

    /**
     * 设置播放器监听器
     */
    public void setPlayerListener(PlayerListener listener) {
        this.mPlayerListener = listener;
    }

    /** 设置 NativeVideoListener，透传播放事件 */
    public void setNativeVideoListener(NativeVideoListener listener) {
        this.nativeVideoListener = listener;
    }

    public void setReleaseOnActivityDestroy(boolean release) {
        this.releaseOnActivityDestroy = release;
    }

    // ==================== ScaleType / Config 存储转发 ====================

    /** 从父容器获取 Context */
    public Context getAttachActivity() {
        // Precondition: the view must be attached to a ViewGroup, because a null parent makes
        // getContext throw NullPointerException.
        ViewGroup parent = (ViewGroup) getParent();
        return parent.getContext();
    }

    public boolean releaseOnActivityDestroy = false;
    public View renderView;

    public ScalableTextureView textureView;

    public SurfaceVideoView surfaceView;
    /** 是否已通过 start() 手动开播过，用于 Surface 就绪时判断恢复播放 */
    public boolean manuallyStarted = false;
    /**
     * Read by showBlurredFirstFrame, which waits for it whenever a cover URL is set.
     */
    public boolean coverReady = false;

    public final VideoPlayerConfig config;

    public final void init() {
        Logger.d(TAG, "init");
        // 初始化核心组件
        mMainHandler = new Handler(Looper.getMainLooper());
        mProgressUpdateRunnable = new ProgressUpdateTask(this);

        // 首帧预览图：在容器最底层
        if (config != null && config.showFirstFrame) {
            mFirstFrameView = new ImageView(getContext());
            mFirstFrameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams firstFrameParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Index 0 places the first-frame image beneath the render view and overlay added
            // later.
            addView(mFirstFrameView, 0, firstFrameParams);
        }

        // On first construction the controller is still null, so this only releases an existing
        // controller if init runs again.
        if (mPlayerController != null) {
            mPlayerController.runOnPlayerThread(new ReleaseTask(mPlayerController));
        }
        // 直接创建播放器内核
        mPlayerController = new PlayerController(this);

        // 初始化控制浮层
        mControlOverlay = new VideoControlOverlay(getContext());
        // The overlay's click listeners cast this listener and call its player, so this wiring
        // routes mute and play taps back to this view.
        mControlOverlay.setOnControlListener(new OverlayControlListener(this));

        LayoutParams overlayParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mControlOverlay, overlayParams);

        updateControlOverlay();
    }

    /**
     * 更新配置并应用
     * <p>
     * 用于初始化后更新配置，会重新应用各种设置
     * </p>
     *
     * @param config 新的播放器配置
     */
    public final void applyConfig(VideoPlayerConfig config) {
        if (released) return;
        // Only autoPlay is copied directly. Render type, looping, mute and scale type go through
        // setters that write into this view's own config, and the argument's other fields are not
        // read.
        this.config.autoPlay = config.autoPlay;
        setRenderType(config.renderType);
        setLooping(config.looping);
        setMuted(config.muted);
        setScaleType(config.scaleType);
        if (this.config.autoPlay) {
            tryAutoPlay();
        } else {
            autoPlayPending = false;
        }

    }

    /**
     * 设置渲染类型
     */
    public void setRenderType(int renderType) {
        if (released) return;
        // Returns only when the type is unchanged and a render view already exists. So the first
        // call with the default 0 still builds a SurfaceView.
        if (this.config.renderType == renderType && renderView != null) return;
        Logger.d(TAG, "setRenderType: " + renderType);
        this.config.renderType = renderType;

        // 清理现有的 View
        if (renderView != null) {
            removeView(renderView);
            renderView = null;
        }

        if (renderType == 1) {
            Logger.d(TAG, "createTextureView");
            // 创建 TextureView
            textureView = new ScalableTextureView(getContext());
            // The controller is registered for surface texture events, so it learns when the
            // texture's surface is available.
            textureView.setSurfaceTextureListener(mPlayerController);
            
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            // Wrap-content with centre gravity: the render view sizes itself inside the container
            // instead of filling it.
            params.gravity = Gravity.CENTER;
            addView(textureView, params);
            renderView = textureView;
        } else {
            Logger.d(TAG, "createSurfaceView");
            // 创建 SurfaceView
            surfaceView = new SurfaceVideoView(getContext());
            surfaceView.setSurfaceCallback(mPlayerController);
            
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            addView(surfaceView, params);
            renderView = surfaceView;
        }
        
        if (mControlOverlay != null) {
            // Raised again so the overlay stays above the newly added render view and keeps
            // receiving taps.
            mControlOverlay.bringToFront();
        }
    }

    /**
     * 设置是否静音
     */
    public void setMuted(boolean muted) {
        if (released) return;
        this.muted = muted;
        if (mPlayerController != null) {
            // The controller's flag changes immediately, while MuteTask applies the mute on the
            // player thread.
            mPlayerController.muted = muted;
            mPlayerController.runOnPlayerThread(new MuteTask(mPlayerController, muted));
        }

        updateControlOverlay();
    }

    // ==================== 公共属性 ====================

    /**
     * 显示/隐藏静音按钮
     */
    public void setMuteButtonVisible(boolean visible) {
        if (mControlOverlay != null) {
            mControlOverlay.setMuteButtonVisible(visible);
        }
    }

    /**
     * 设置静音按钮 margin（单位dp）
     */
    public final void setMuteButtonMargins(int topDp, int rightDp) {
        if (mControlOverlay != null && mControlOverlay.muteButton != null) {
            // A fixed 48dp square anchored top-end. Only the top and right margins come from the
            // arguments; for example, topDp 8 and rightDp 12 are each converted with dpToPx.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    DimenUtils.dpToPx(mControlOverlay.getContext(), 48),
                    DimenUtils.dpToPx(mControlOverlay.getContext(), 48)
            );
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.setMargins(
                    DimenUtils.dpToPx(mControlOverlay.getContext(), 0),
                    DimenUtils.dpToPx(mControlOverlay.getContext(), topDp),
                    DimenUtils.dpToPx(mControlOverlay.getContext(), rightDp),
                    DimenUtils.dpToPx(mControlOverlay.getContext(), 0)
            );
            mControlOverlay.muteButton.setLayoutParams(lp);
            // A button the overlay marks as hidden stays hidden after its layout changes.
            if (mControlOverlay.muteButtonHidden) mControlOverlay.muteButton.setVisibility(GONE);
        }
    }

    public int getRenderType() {
        return config.renderType;
    }

    public VideoPlayerConfig getConfig() {
        return config;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * 设置缩放模式
     */
    public void setScaleType(int scaleType) {
        if (released) return;
        Logger.d(TAG, "setScaleType: " + scaleType);
        // Only stored in config; no view is laid out again here.
        this.config.scaleType = scaleType;
    }


    // ==================== 公共 API 方法 ====================

    /**
     * 设置视频 URL 地址
     * <p>
     * 配置视频源。如果启用了缓存，会先尝试从缓存加载。
     * </p>
     *
     * @param videoUrl 视频地址
     */
    public void setDataSource(String videoUrl) {
        if (released) {
            Logger.w(TAG, "setDataSource ignored after release");
            return;
        }
        // A null or whitespace-only URL is reported through onError and queues nothing.
        if (videoUrl == null || videoUrl.trim().isEmpty()) {
            Logger.e(TAG, "Video URL is null or empty");
            if (mPlayerListener != null) {
                mPlayerListener.onError();
            }
            return;
        }
        videoUrl = videoUrl.trim();
        // 确保 PlayerController 已初始化
        if (mPlayerController == null) {
            Logger.d(TAG, "PlayerController is null, initializing...");
            if (mPlayerController != null) {
                mPlayerController.runOnPlayerThread(new ReleaseTask(mPlayerController));
            }
            mPlayerController = new PlayerController(this);
        }
        
        if (mPlayerController == null) {
            Logger.e(TAG, "PlayerController initialization failed");
            if (mPlayerListener != null) {
                mPlayerListener.onError();
            }
            return;
        }

        // 检查缓存配置
        boolean shouldUseCache = false;
        // The cache path is taken only when caching is enabled and the manager instance is
        // non-null. An exception during the check falls back to direct playback.
        if (config.cacheEnabled) {
            try {
                shouldUseCache = VideoCacheManager.getInstance() != null;
            } catch (Exception e) {
                Logger.d(TAG, "Error checking cache system availability", e);
            }
        }

        if (shouldUseCache) {
            Logger.d(TAG, "Cache enabled and available, getting video from cache manager");
            loadVideoWithCache(videoUrl);
            return;
        }

        if (config.cacheEnabled) {
            Logger.w(TAG, "Cache enabled but system unavailable, falling back to direct URL");
        } else {
            Logger.d(TAG, "Cache disabled, setting data source directly");
        }
        mPlayerController.runOnPlayerThread(new SetDataSourceTask(mPlayerController, videoUrl));
    }

    /**
     * 加载视频并使用缓存
     * <p>
     * 先从磁盘缓存查找本地文件，未命中时从网络下载。
     * </p>
     *
     * @param videoUrl 视频下载链接
     */
    private void loadVideoWithCache(String videoUrl) {
        if (released) {
            Logger.w(TAG, "loadVideoWithCache ignored after release");
            return;
        }
        Logger.d(TAG, "Loading video " + videoUrl);
        VideoCacheManager cacheManager = VideoCacheManager.getInstance();
        if (cacheManager == null) {
            Logger.e(TAG, "VideoCacheManager instance is null, fallback to direct URL");
            if (mPlayerController != null) {
                mPlayerController.runOnPlayerThread(new SetDataSourceTask(mPlayerController, videoUrl));
            } else {
                Logger.e(TAG, "PlayerController is also null");
                if (mPlayerListener != null) {
                    mPlayerListener.onError();
                }
            }
            return;
        }
        // One callback carrying the URL serves both the disk-hit path and the download path.
        CacheCallback callback = new CacheCallback(this, videoUrl);
        if (!JsonUtils.isEmpty(videoUrl)) {
            Logger.d("VideoCacheManager", "Getting video: " + videoUrl);
            // A disk hit is delivered synchronously on the calling thread. A miss starts a
            // download whose callback arrives later.
            File file = cacheManager.diskCache.get(videoUrl);
            if (file != null) {
                Logger.d("VideoCacheManager", "Video found in disk cache: " + videoUrl);
                callback.onCacheLoaded(file, 1);
                return;
            }
            Logger.d("VideoCacheManager", "Video not found in cache, downloading from network: " + videoUrl);
            cacheManager.download(videoUrl, callback);
            return;
        }
        Logger.w("VideoCacheManager", "Invalid parameters for getVideo");
        callback.onCacheFailed("Invalid URL or callback");

    }

    /**
     * 设置封面图片
     * <p>
     * 设置视频播放前显示的封面图片，仅在未播放状态下显示。
     * </p>
     *
     * @param url 封面图片 URL，可以为 null
     * @param scaleType 缩放类型
     */
    public final void setCover(String url, ImageView.ScaleType scaleType) {
        // Null becomes empty, so equals never receives null. Passing the current URL again, or
        // null when no cover is set, does nothing.
        String newURL = url == null ? "" : url;
        if (mControlOverlay != null && !mCoverUrl.equals(newURL)) {
            mCoverUrl = newURL;
            VideoControlOverlay overlay = mControlOverlay;
            // An empty URL only records the change; the existing cover image is not cleared.
            if (!TextUtils.isEmpty(newURL) && overlay.coverView != null) {
                ImageLoader.getInstance().loadBitmap(newURL, new CoverImageCallback(overlay, scaleType));
            }
        }
    }
}
