/*
 * Wraps a SplashListenerProxy for one splash request. Errors are reported with the slot through
 * AdErrorReporter and then forwarded by the parent. A loaded ad is not forwarded directly: it is
 * posted to the main looper as a SplashAdLoadRunnable. That runnable reads delegate, so delegate
 * receives onSplashAdLoad and any failure of load.
 */
package com.seldenix.ssp.ad.adsdk.lib.provider;

import android.os.Handler;
import android.os.Looper;

import com.seldenix.ssp.ad.AdErrorReporter;
import com.seldenix.ssp.ad.SplashListenerProxy;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

public final class SplashLoadListener extends SplashListenerProxy {
    /**
     * The listener that SplashAdLoadRunnable notifies, separate from the one the parent wraps.
     */
    public final SplashListenerProxy delegate;
    public final AdSlot adSlot;

    public SplashLoadListener(SplashListenerProxy splashListenerProxy, SplashListenerProxy loadTarget, AdSlot slot) {
        super(splashListenerProxy);
        delegate = loadTarget;
        adSlot = slot;
    }

    @Override // com.seldenix.ssp.ad.SplashListenerProxy
    public void onError(AdError adError) {
        AdErrorReporter.report(adError, adSlot);
        super.onError(adError);
    }

    /**
     * The parent's onSplashAdLoad is not called, and this method returns before load runs, so the
     * calling thread never waits on it.
     */
    @Override // com.seldenix.ssp.ad.SplashListenerProxy
    public void onSplashAdLoad(PtgSplashAd ptgSplashAd) {
        // The ad is loaded and delivered on the main thread
        new Handler(Looper.getMainLooper()).post(new SplashAdLoadRunnable(this, ptgSplashAd));
    }
}
