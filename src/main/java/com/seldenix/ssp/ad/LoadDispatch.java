/*
 * Runnable that delivers a loaded splash ad to the proxy's delegate listener;
 * SplashListenerProxy.onSplashAdLoad queues it on the main thread.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

public final class LoadDispatch implements Runnable {
    public final SplashListenerProxy listener;

    public final PtgSplashAd splashAd;

    public LoadDispatch(SplashListenerProxy splashListenerProxy, PtgSplashAd ptgSplashAd) {
        this.listener = splashListenerProxy;
        this.splashAd = ptgSplashAd;
    }

    @Override
    public final void run() {
        PtgAdNative.SplashAdListener splashAdListener = this.listener.delegate;
        if (splashAdListener != null) {
            PtgSplashAd ptgSplashAd = this.splashAd;
            // Both the delegate and the ad must be non-null; a null ad is dropped instead of being
            // passed to onSplashAdLoad.
            if (ptgSplashAd != null) {
                splashAdListener.onSplashAdLoad(ptgSplashAd);
            }
        }
    }
}
