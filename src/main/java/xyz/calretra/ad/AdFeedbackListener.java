package xyz.calretra.ad;

/**
 * Hears feedback on an ad.
 */
public interface AdFeedbackListener {
}
