package com.seldenix.ssp.ad.api.draw;

public interface SADrawAdVideoListener {
    void onVideoLoad();

    void onVideoStartPlay();

    void onVideoPause();

    void onVideoProgressChange(long current, long duration);

    void onVideoComplete();

    void onVideoError(int code, String msg);
}
