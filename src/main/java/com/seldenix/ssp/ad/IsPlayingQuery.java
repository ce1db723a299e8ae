package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.component.videoplayer2.PtgCoreVideo;

import java.util.concurrent.Callable;

/**
 * Asks a player whether it is playing.
 */
public final class IsPlayingQuery implements Callable<Object> {
    public final PtgCoreVideo video;

    public IsPlayingQuery(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public Object call() {
        return video.isPlaying();
    }
}
