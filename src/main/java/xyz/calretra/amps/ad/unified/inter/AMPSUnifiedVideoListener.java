package xyz.calretra.amps.ad.unified.inter;

import xyz.calretra.amps.ad.unified.AMPSUnifiedNativeAdError;

/** The host's listener on a unified native ad's video. */
public interface AMPSUnifiedVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoReady();

    void onVideoLoaded(int duration);

    void onVideoError(AMPSUnifiedNativeAdError error);
}
