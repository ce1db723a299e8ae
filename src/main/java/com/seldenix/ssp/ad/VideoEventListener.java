package com.seldenix.ssp.ad;

/**
 * Start, pause and resume of a page's video.
 */
public interface VideoEventListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();
}
