package xyz.calretra.amps.ad.splash;

import xyz.calretra.amps.common.AMPSError;

/** The host's listener on an AMPS splash ad. */
public interface AMPSSplashLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdShow();

    void onAmpsAdClicked();

    void onAmpsAdDismiss();

    void onAmpsAdFailed(AMPSError error);
}
