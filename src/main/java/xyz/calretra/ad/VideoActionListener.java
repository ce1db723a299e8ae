package xyz.calretra.ad;

/**
 * Hears the video of an ad.
 */
public interface VideoActionListener {
}
