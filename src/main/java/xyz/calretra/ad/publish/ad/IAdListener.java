package xyz.calretra.ad.publish.ad;

import xyz.calretra.ad.AdLoadFailedListener;

/**
 * Hears an ad of a format the SDK shows itself: loaded, then shown, clicked and closed.
 */
public interface IAdListener extends AdLoadFailedListener {
    void onAdLoaded();

    default void onAdShown() {
    }

    default void onAdClicked() {
    }

    default void onAdClosed() {
    }
}
