package com.seldenix.ssp.ad;

/**
 * Playback progress of a page's video (ms).
 */
public interface ProgressListener2 {
    void onProgressUpdate(long position, long duration);
}
