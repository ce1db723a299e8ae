package com.valnolix.ads.core.interstitial;

import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;

/**
 * An interstitial ad's events: loaded (with its bidding data) or no ad; shown, clicked, dismissed,
 * or it could not be shown.
 */
public interface ValnoLixInterstitialListener {
    void onAdLoaded(IValnoLixBiddingAdData data);

    void onNoAd(AdError error);

    void onAdPresent();

    void onAdClicked();

    void onAdDismissed();

    void onShowError(AdError error);
}
