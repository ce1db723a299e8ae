/*
 * Playback event callbacks; onPlay has an empty default, so implementers may skip it.
 */
package com.valnolix.ads.common.video;

/**
 * 播放生命周期事件监听接口
 */
public interface PlayerListener {
    void onPrepared();

    void onProgress(long position, long duration);

    void onCompletion();

    void onError();

    default void onPlay() {
    }
}
