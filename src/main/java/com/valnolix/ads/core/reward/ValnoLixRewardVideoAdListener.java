package com.valnolix.ads.core.reward;

import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;

/**
 * A reward video ad's events: loaded, video cached or no ad; shown, clicked, video complete,
 * reward earned, skipped, dismissed, or it could not be shown.
 */
public interface ValnoLixRewardVideoAdListener {
    void onAdLoaded(IValnoLixBiddingAdData data);

    void onVideoCached();

    void onNoAd(AdError error);

    void onAdPresent();

    void onAdClicked();

    void onVideoAdComplete();

    void onVideoRewarded();

    void onVideoSkipped();

    void onAdDismissed();

    void onShowError(AdError error);
}
