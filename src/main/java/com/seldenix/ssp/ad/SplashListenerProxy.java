/*
 * Wraps a SplashAdListener so that error, load and timeout callbacks reach it on the main thread.
 * Each callback is posted through ThreadUtils.runOnMain as a small Runnable that reads this
 * proxy's delegate back when it runs.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * onError and onSplashAdLoad can be overridden by subclasses; onTimeout is final.
 */
public class SplashListenerProxy implements PtgAdNative.SplashAdListener {
    public final PtgAdNative.SplashAdListener delegate;

    public SplashListenerProxy(PtgAdNative.SplashAdListener splashAdListener) {
        this.delegate = splashAdListener;
    }

    @Override
    public void onError(AdError adError) {
        // With a null delegate nothing is posted, so no empty task is queued.
        if (this.delegate != null) {
            ThreadUtils.runOnMain(new ErrorDispatch(this, adError));
        }
    }

    @Override
    public void onSplashAdLoad(PtgSplashAd ptgSplashAd) {
        if (this.delegate != null) {
            ThreadUtils.runOnMain(new LoadDispatch(this, ptgSplashAd));
        }
    }

    @Override
    public final void onTimeout() {
        if (this.delegate != null) {
            ThreadUtils.runOnMain(new TimeoutDispatch(this));
        }
    }
}
