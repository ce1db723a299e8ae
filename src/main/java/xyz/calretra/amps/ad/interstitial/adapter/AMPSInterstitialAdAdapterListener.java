package xyz.calretra.amps.ad.interstitial.adapter;

import xyz.calretra.amps.base.AMPSBaseAdAdapterListener;

/** Events of an interstitial adapter. */
public interface AMPSInterstitialAdAdapterListener extends AMPSBaseAdAdapterListener {
    void onVideoPlayStart();

    void onVideoPlayEnd();

    void onSkippedAd();
}
