/*
 * Runnable that calls onTimeout on the proxy's delegate; SplashListenerProxy.onTimeout posts it to
 * the main thread.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

public final class TimeoutDispatch implements Runnable {
    public final SplashListenerProxy listener;

    public TimeoutDispatch(SplashListenerProxy splashListenerProxy) {
        this.listener = splashListenerProxy;
    }

    @Override
    public final void run() {
        PtgAdNative.SplashAdListener splashAdListener = this.listener.delegate;
        // With a null delegate the timeout is dropped.
        if (splashAdListener != null) {
            splashAdListener.onTimeout();
        }
    }
}
