/*
 * Base for a video player controller that listens for both TextureView and SurfaceView surface
 * events and splits work between the main thread and its own HandlerThread. startThread must run
 * before runOnPlayerThread; otherwise posts are dropped with an error log. Once released is set,
 * both runOn methods drop new work with a warning. releaseThread clears queued callbacks on both
 * handlers before quitting the thread. The volatile flags hold playback state that is read from
 * both threads.
 */
package com.valnolix.ads.common.video;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.valnolix.ads.common.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BasePlayerController
        implements TextureView.SurfaceTextureListener,
        SurfaceHolder.Callback {

    public volatile boolean playing;
    public volatile boolean paused;
    public volatile boolean muted;
    public volatile boolean completed;
    public final AtomicBoolean released;
    public final VideoEventListener listener;
    public final AtomicBoolean prepared;
    public final Handler mainHandler;
    public Handler playerHandler;
    public HandlerThread handlerThread;
    public SurfaceHolder surfaceHolder;

    public BasePlayerController(VideoEventListener listener) {
        this.released = new AtomicBoolean(false);
        this.prepared = new AtomicBoolean(false);
        this.playing = false;
        this.paused = false;
        this.muted = false;
        this.completed = false;
        this.listener = listener;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    // 启动线程
    public final void startThread() {
        // A live thread is reused, so repeated calls create at most one looper; a quit or
        // never-started thread is replaced.
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread("JTPlayerThread-" + hashCode());
            handlerThread.start();
            playerHandler = new Handler(handlerThread.getLooper());
        }
    }

    // 释放线程
    public final void releaseThread() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (playerHandler != null) {
            playerHandler.removeCallbacksAndMessages(null);
        }
        // quitSafely lets messages that are already due finish; the handler is nulled only here,
        // so runOnPlayerThread reports it missing afterwards.
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quitSafely();
            handlerThread = null;
            playerHandler = null;
        }
    }

    // ==================== 线程调度 ====================
    public final void runOnUiThread(Runnable cmd) {
        if (released.get()) {
            Logger.warn("BasePlayerController", "Player is released, UI callback ignored");
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(new UiCallbackTask(this, cmd));
        }
    }

    public final void runOnPlayerThread(Runnable cmd) {
        if (released.get()) {
            Logger.warn("BasePlayerController", "Player is released, operation ignored");
            return;
        }
        if (playerHandler != null) {
            playerHandler.post(cmd);
        } else {
            Logger.error("BasePlayerController", "PlayerHandler is null");
        }
    }
}
