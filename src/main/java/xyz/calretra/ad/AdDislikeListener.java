package xyz.calretra.ad;

/**
 * Hears the reason a user gives for not wanting an ad.
 */
public interface AdDislikeListener {
    void onNegativeFeedback(String value);
}
