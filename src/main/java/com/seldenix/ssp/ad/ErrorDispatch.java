/*
 * Runnable that hands a stored AdError to the proxy's delegate; SplashListenerProxy.onError posts
 * it to the main thread.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

public final class ErrorDispatch implements Runnable {
    public final SplashListenerProxy listener;
    public final AdError error;

    public ErrorDispatch(SplashListenerProxy splashListenerProxy, AdError adError) {
        this.listener = splashListenerProxy;
        this.error = adError;
    }

    @Override
    public final void run() {
        com.seldenix.ssp.ad.adsdk.lib.interf.Error delegate = this.listener.delegate;
        // With a null delegate the error is dropped and no call is made.
        if (delegate != null) {
            delegate.onError(this.error);
        }
    }
}
