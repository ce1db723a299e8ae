package com.seldenix.ssp.ad.adsdk.lib.interf;

/**
 * Playback events of an ad's video.
 */
public interface PtgVideoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoProgressUpdate(long duration, long remaining);

    void onVideoComplete();

    void onVideoError(int code, String message);
}
