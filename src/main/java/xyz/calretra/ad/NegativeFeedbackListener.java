package xyz.calretra.ad;

/**
 * Hears a user not wanting a native ad.
 */
public interface NegativeFeedbackListener {
    void onNegativeFeedback(String value);
}
