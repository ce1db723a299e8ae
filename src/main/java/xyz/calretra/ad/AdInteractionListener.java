package xyz.calretra.ad;

/**
 * What happens to a native ad: shown, exposed, closed, and its video.
 */
public interface AdInteractionListener {
    void onAdShown();

    void onAdExposure();

    void onAdClosed();

    void onVideoPlay();

    void onVideoPlayCompleted();

    void onVideoPlayFailed();
}
