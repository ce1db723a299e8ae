/*
 * Empty bodies for each abstract PlayerListener callback, so subclasses override only the events
 * they need.
 */
package com.valnolix.ads.common.video;

/**
 * 播放器监听适配器
 */
public abstract class PlayerListenerAdapter implements PlayerListener {
    @Override
    public void onPrepared() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onProgress(long position, long duration) {
    }
}
