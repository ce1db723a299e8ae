package com.valnolix.ads.common.video;

/**
 * The control overlay's link back to its player.
 */
public final class OverlayControlListener implements ControlListener {
    public final VideoPlayerView player;

    public OverlayControlListener(VideoPlayerView player) {
        this.player = player;
    }
}
