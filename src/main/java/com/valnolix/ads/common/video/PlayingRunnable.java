package com.valnolix.ads.common.video;

public final class PlayingRunnable implements Runnable {

    public final PlayerController mapper;
    public final int state;

    public PlayingRunnable(PlayerController eventTypeMapper, int i, int i2) {
        this.mapper = eventTypeMapper;
        this.state = i;
    }

    @Override
    public void run() {
        VideoEventListener owner = mapper.listener;
        if (owner != null) {
            int i = this.state;
            VideoPlayerView owner2 = (VideoPlayerView) owner;
            // Only state 3 on an unreleased player shows the blurred first frame; every other
            // state does nothing here.
            if (!owner2.released && i == 3) {
                owner2.showBlurredFirstFrame();
            }
        }
    }
}
