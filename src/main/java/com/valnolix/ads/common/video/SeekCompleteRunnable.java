package com.valnolix.ads.common.video;

import com.valnolix.ads.common.log.Logger;

/**
 * Logs the seek completion only while the owning player is unreleased.
 */
public final class SeekCompleteRunnable implements Runnable {

    public final PlayerController mapper;

    public SeekCompleteRunnable(PlayerController eventTypeMapper) {
        this.mapper = eventTypeMapper;
    }

    @Override
    public void run() {
        VideoEventListener owner = mapper.listener;
        if (owner != null) {
            VideoPlayerView owner2 = (VideoPlayerView) owner;
            if (!owner2.released) {
                Logger.log("ValnoLixVideoPlayer", "onSeekComplete");
            }
        }
    }
}
