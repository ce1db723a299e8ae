/*
 * Calls onPlay on the VideoPlayerView listener of the controller held by a PlayTask, and does
 * nothing when no listener is set.
 */
package com.valnolix.ads.common.video;

// PlayerReady 转发类
public final class PlayerReadyForwarder implements Runnable {

    public final PlayTask holder;

    public PlayerReadyForwarder(PlayTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.controller.listener != null) {
            ((VideoPlayerView) holder.controller.listener).onPlay();
        }
    }
}
