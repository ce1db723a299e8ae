package xyz.calretra.amps.ad.interstitial;

import xyz.calretra.amps.common.AMPSError;

/** The host's listener on an AMPS interstitial ad. */
public interface AMPSInterstitialLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdShow();

    void onAmpsAdClicked();

    void onAmpsAdDismiss();

    void onAmpsAdFailed(AMPSError error);

    void onAmpsVideoPlayStart();

    void onAmpsVideoPlayEnd();

    void onAmpsSkippedAd();
}
