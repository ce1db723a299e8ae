/*
 * Places the video player's mute button relative to the shake splash's countdown view, using that
 * view's measured height.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;

import com.valnolix.ads.common.video.VideoPlayerView;

public final class SplashShakeCountdownRunnable implements Runnable {
    
    // 持有对外部 SplashShakeLayout 和 VideoPlayerView 的引用
    public final SplashShakeLayout splashShakeLayout;
    public final VideoPlayerView player;

    // 构造函数:传入外部对象引用
    public SplashShakeCountdownRunnable(SplashShakeLayout layout, VideoPlayerView videoPlayer) {
        splashShakeLayout = layout;
        player = videoPlayer;
    }

    @Override
    public void run() {
        Context context = splashShakeLayout.countdownView.getContext();
        // 倒计时控件高度换算为 dp
        int sizeCountdownView = (int) (splashShakeLayout.countdownView.getHeight() / context.getResources().getDisplayMetrics().density);
        // The height in dp is truncated: 120 pixels at density 2.75 is 43.6, which becomes 43, so
        // the margins are 43 × 2 + 11 = 97 and 20. An unlaid-out view gives 11.
        player.setMuteButtonMargins(sizeCountdownView * 2 + 11, 20);
    }
}
