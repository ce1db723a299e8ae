/*
 * A mutable set of player options whose defaults come from the constructor. The final fields stay
 * at those defaults on every instance. Callers assign the remaining public fields directly.
 */
package com.valnolix.ads.common.video;

/**
 * 视频播放器配置类
 * <p>
 * 用于配置视频播放器的行为和外观，包括播放选项、渲染类型、缓冲、错误显示等。
 * </p>
 */
public final class VideoPlayerConfig {

    /**
     * VideoPlayerView builds a TextureView when this is 1 and a SurfaceView for any other value,
     * so the default 0 selects a SurfaceView.
     */
    public int renderType;
    public boolean autoPlay;
    public boolean looping;
    public boolean muted;
    public boolean cacheEnabled;
    public boolean autoResize;
    public boolean lifecycleManagement;

    /**
     * These final fields cannot be reassigned, so every instance keeps the constructor's values
     * for the interval, timeouts and display flags.
     */
    public final int progressUpdateInterval;
    public final int bufferTimeout;
    public final int connectionTimeout;
    public final boolean showLoadingIndicator;
    public final boolean showErrorMessage;

    public int scaleType;
    public final boolean showFirstFrame;
    /**
     * Initialised here rather than in the constructor, so it starts true on every instance.
     */
    public boolean coverBlurEnabled = true;

    public VideoPlayerConfig() {
        this.renderType = 0;
        this.autoPlay = false;
        this.looping = false;
        this.muted = false;
        this.cacheEnabled = true; // 默认启用缓存
        this.autoResize = true;
        this.lifecycleManagement = true;
        this.progressUpdateInterval = 100; // 默认100ms
        this.bufferTimeout = 30000; // 默认30秒
        this.connectionTimeout = 10000; // 默认10秒
        this.showLoadingIndicator = true; // 默认显示加载指示器
        this.showErrorMessage = true; // 默认显示错误信息
        this.scaleType = 1;
        this.showFirstFrame = true; // 默认显示首帧预览图
    }

    @Override
    public final String toString() {
        // Only some fields are printed: cacheEnabled, scaleType, showFirstFrame and
        // coverBlurEnabled do not appear.
        return "ValnoLixVideoPlayerConfig{" +
                "renderType=" + renderType +
                ", autoPlay=" + autoPlay +
                ", looping=" + looping +
                ", muted=" + muted +
                ", autoResize=" + autoResize +
                ", lifecycleManagement=" + lifecycleManagement +
                ", progressUpdateInterval=" + progressUpdateInterval +
                ", bufferTimeout=" + bufferTimeout +
                ", connectionTimeout=" + connectionTimeout +
                ", showLoadingIndicator=" + showLoadingIndicator +
                ", showErrorMessage=" + showErrorMessage +
                '}';
    }
}
