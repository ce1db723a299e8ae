/*
 * Runnable that passes a stored dismiss code to the splash view's interaction listener when it
 * runs.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

public final class DismissRunnable implements Runnable {
    public final SplashView view;

    public final DismissInfo result;

    public DismissRunnable(SplashView splashView, DismissInfo dismissInfo) {
        this.view = splashView;
        this.result = dismissInfo;
    }

    @Override
    public final void run() {
        // The listener is read when run executes rather than at construction, so a listener set or
        // cleared in between is honoured.
        PtgSplashAd.AdInteractionListener adInteractionListener = this.view.interactionListener;
        if (adInteractionListener != null) {
            DismissInfo dismissInfo = this.result;
            if (dismissInfo != null) {
                int code = dismissInfo.code;
                // Only positive codes are forwarded; a null result, zero or a negative code ends
                // the run without a call.
                if (code > 0) {
                    adInteractionListener.onDismiss(code);
                }
            }
        }
    }
}
