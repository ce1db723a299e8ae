/*
 * Each click toggles the overlay's play button between hidden and shown. When a control listener
 * is set, the player is started or paused to match.
 */
package com.valnolix.ads.common.video;

import android.view.View;

import com.valnolix.ads.common.log.Logger;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final VideoControlOverlay overlay;

    public PlayPauseClickListener(VideoControlOverlay overlay) {
        super();
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
        overlay.autoPlayHidden = !overlay.autoPlayHidden;
        if (overlay.autoPlayHidden) {
            overlay.autoPlayButton.setVisibility(View.GONE);
        } else {
            overlay.autoPlayButton.setVisibility(View.VISIBLE);
        }
        {
            ControlListener listener = overlay.controlListener;
            if (listener != null) {
                // 转发事件到 VideoPlayerView
                boolean playing = overlay.autoPlayHidden;
                OverlayControlListener controlListener = (OverlayControlListener) listener;
                Logger.d("ValnoLixVideoPlayer", "Control overlay play/pause clicked: " + playing);
                if (playing) {
                    controlListener.player.start();
                } else {
                    controlListener.player.pause();
                }
            }
        }
    }
}
