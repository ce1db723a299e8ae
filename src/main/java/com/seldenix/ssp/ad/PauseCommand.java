package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.component.videoplayer2.PtgCoreVideo;

/**
 * Pauses a player.
 */
public final class PauseCommand implements Runnable {
    public final PtgCoreVideo video;

    public PauseCommand(PtgCoreVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        video.pause();
    }
}
