/*
 * Runnable that reports a show for the splash view's ad data each time it runs, but calls onAdShow
 * only once per view.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

public final class ShowRunnable implements Runnable {
    public final SplashView view;

    public ShowRunnable(SplashView splashView) {
        this.view = splashView;
    }

    @Override
    public final void run() {
        AppConfig.reportShow(this.view, view.adData);
        // compareAndSet lets only the first of repeated or concurrent runs fire onAdShow, while
        // reportShow above runs every time.
        if (this.view.showReported.compareAndSet(false, true)) {
            PtgSplashAd.AdInteractionListener adInteractionListener = this.view.interactionListener;
            if (adInteractionListener != null) {
                adInteractionListener.onAdShow();
            }
        }
    }
}
