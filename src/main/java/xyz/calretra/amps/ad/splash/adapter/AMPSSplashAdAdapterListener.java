package xyz.calretra.amps.ad.splash.adapter;

import xyz.calretra.amps.base.AMPSBaseAdAdapterListener;

/** Events of a splash adapter. */
public interface AMPSSplashAdAdapterListener extends AMPSBaseAdAdapterListener {
    void onSkippedAd();
}
