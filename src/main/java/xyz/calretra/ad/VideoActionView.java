package xyz.calretra.ad;

/**
 * A view that plays an ad's video.
 */
public interface VideoActionView {
    void setVideoActionListener(VideoActionListener listener);
}
