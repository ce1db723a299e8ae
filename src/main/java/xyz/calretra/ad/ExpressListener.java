package xyz.calretra.ad;

/**
 * Hears a native ad being shown, exposed and closed.
 */
public interface ExpressListener {
    void onAdShown();

    void onAdExposure();

    void onAdClosed();
}
