package com.seldenix.ssp.multi.ad.api;

/**
 * Video events of a self-render feed ad.
 */
@SDKKeepV2
public interface NMNativeADVideoListenerV2 {
    void onVideoStart();

    void onVideoPause();

    void onVideoError(int code, String msg);

    void onVideoReady();

    void onVideoEnd();
}
