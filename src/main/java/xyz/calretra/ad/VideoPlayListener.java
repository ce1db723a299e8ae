package xyz.calretra.ad;

/**
 * Hears a native ad's video.
 */
public interface VideoPlayListener {
    void onVideoPlay();

    void onVideoPlayCompleted();

    void onVideoPlayFailed();
}
