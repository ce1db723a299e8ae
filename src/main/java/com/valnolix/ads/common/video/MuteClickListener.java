/*
 * Each click flips the overlay's mute flag and swaps the mute button image to match. If the
 * overlay has a control listener, the new state is forwarded to that listener's player through
 * setMuted. The cast requires the registered listener to be an OverlayControlListener.
 */
package com.valnolix.ads.common.video;

import android.view.View;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.ValnoLixAssets;

public final class MuteClickListener implements View.OnClickListener {
    public final VideoControlOverlay overlay;

    public MuteClickListener(VideoControlOverlay overlay) {
        super();
        this.overlay = overlay;
    }

    @Override
    public final void onClick(View view) {
        // The flag is flipped first, so the icon and the forwarded value both read the new state.
        // Two clicks restore the starting state.
        overlay.muted = !overlay.muted;
        if (overlay.muted) {
            // 静音状态 - 显示关闭音量图标
            overlay.muteButton.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(overlay.getContext(), "valnolix/ic_volume_off.webp"));
        } else {
            // 非静音状态 - 显示开启音量图标
            overlay.muteButton.setImageBitmap(ValnoLixAssets.getAsset2Bitmap(overlay.getContext(), "valnolix/ic_volume_on.webp"));
        }
        {
            ControlListener listener = overlay.controlListener;
            if (listener != null) {
                // 转发事件到 VideoPlayerView
                boolean isMuted = overlay.muted;
                OverlayControlListener controlListener = (OverlayControlListener) listener;
                Logger.d("ValnoLixVideoPlayer", "Control overlay mute clicked: " + isMuted);
                controlListener.player.setMuted(isMuted);
            }
        }
    }
}
