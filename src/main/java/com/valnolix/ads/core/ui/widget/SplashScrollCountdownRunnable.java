/*
 * Places the video player's mute button relative to the scroll splash's countdown view, using that
 * view's measured height.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;

import com.valnolix.ads.common.video.VideoPlayerView;

public final class SplashScrollCountdownRunnable implements Runnable {

    // 持有对外部 SplashScrollLayout 和 VideoPlayerView 的引用
    public final SplashScrollLayout splashScrollLayout;
    public final VideoPlayerView player;

    // 构造函数:传入外部对象引用
    public SplashScrollCountdownRunnable(SplashScrollLayout layout, VideoPlayerView videoPlayer) {
        splashScrollLayout = layout;
        player = videoPlayer;
    }

    @Override
    public void run() {
        Context context = splashScrollLayout.countdownView.getContext();
        // 倒计时控件高度换算为 dp
        int sizeCountdownView = (int) (splashScrollLayout.countdownView.getHeight() / context.getResources().getDisplayMetrics().density);
        // The height is divided by density and truncated to dp: 96 pixels at density 3 gives 32,
        // so the margins passed are 32 × 2 + 11 = 75 and 20. Before layout the height is 0 and the
        // first margin is just 11.
        player.setMuteButtonMargins(sizeCountdownView * 2 + 11, 20);
    }
}
