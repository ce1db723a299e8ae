package com.valnolix.ads.core.ui.widget;

import android.content.Context;

import com.valnolix.ads.common.video.VideoPlayerView;

/**
 * Puts the twist splash video's mute button below the countdown once it is laid out.
 */
public final class TurnMuteRunnable implements Runnable {
    public final SplashTurnLayout splashTurnLayout;
    public final VideoPlayerView player;

    public TurnMuteRunnable(SplashTurnLayout layout, VideoPlayerView videoPlayer) {
        splashTurnLayout = layout;
        player = videoPlayer;
    }

    @Override
    public void run() {
        Context context = splashTurnLayout.countdownView.getContext();
        int sizeCountdownView = (int) (splashTurnLayout.countdownView.getHeight() / context.getResources().getDisplayMetrics().density);
        player.setMuteButtonMargins(sizeCountdownView * 2 + 11, 20);
    }
}
