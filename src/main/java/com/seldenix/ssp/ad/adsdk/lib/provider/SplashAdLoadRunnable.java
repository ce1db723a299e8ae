/*
 * Runs on the main looper once a splash ad has arrived. It calls load on the ad, then hands the ad
 * to the listener's delegate. An exception from either step reaches that delegate as error 10014
 * with the exception's message.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;

public final class SplashAdLoadRunnable implements Runnable {
    public final SplashLoadListener listener;
    public final PtgSplashAd splashAd;

    public SplashAdLoadRunnable(SplashLoadListener splashLoadListener, PtgSplashAd splashAd) {
        listener = splashLoadListener;
        this.splashAd = splashAd;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            splashAd.load();
            listener.delegate.onSplashAdLoad(splashAd);
        } catch (Exception e) {
            listener.delegate.onError(new AdErrorImpl(10014, e.getMessage(), null));
        }
    }
}
