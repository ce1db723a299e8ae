package com.valnolix.ads.common.video;

/**
 * Reads the mapper's listener when run, not when constructed, so a listener swapped meanwhile is
 * the one seen.
 */
public final class PrepareRunnable implements Runnable {

    public final PlayerController mapper;

    public PrepareRunnable(PlayerController eventTypeMapper, int i) {
        this.mapper = eventTypeMapper;
    }

    @Override
    public void run() {
        VideoEventListener owner = mapper.listener;
        if (owner != null) {
            VideoPlayerView owner2 = (VideoPlayerView) owner;
        }
    }
}
