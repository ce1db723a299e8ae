/*
 * Passes load events of a splash video view to its render callback. The first error reports a
 * render failure with code 10017. onFirstFrame reports render success and binds click handling to
 * the ad; its bitmap argument is not used.
 */
package com.seldenix.ssp.ad;

import android.graphics.Bitmap;

import com.seldenix.ssp.ad.ptgapi.component.splash.SplashVideoView;

public final class SplashVideoLoadCallback implements RawCallbackTarget {
    /**
     * Latches after the first reported error so later errors are dropped; it is set only when a
     * callback exists, so errors that arrive with no callback are not counted.
     */
    public boolean errorReported;
    public final SplashVideoView view;
    public final AdData splashAd;

    public SplashVideoLoadCallback(SplashVideoView splashVideoView, AdData splashAd) {
        this.view = splashVideoView;
        this.splashAd = splashAd;
    }

    @Override
    public final void onVideoError(Exception exc) {
        SplashViewCallback splashViewCallback = this.view.callback;
        if (splashViewCallback != null && !errorReported) {
            errorReported = true;
            ((SplashRenderCallback) splashViewCallback).onRenderFail(10017, exc);
        }
    }

    @Override
    public final void onFirstFrame(Bitmap bitmap) {
        SplashViewCallback splashViewCallback = this.view.callback;
        // Not latched like errors, so each call reports success again, while SplashRenderCallback
        // still sends onRenderSuccess only once.
        if (splashViewCallback != null) {
            ((SplashRenderCallback) splashViewCallback).onRenderOk();
        }
        SplashVideoView splashVideoView = this.view;
        // Clicks are bound even when no callback is set, and again on every call.
        ClickBinder.bind(splashVideoView.getContext(), splashVideoView, this.splashAd, splashVideoView.advertLayout, splashVideoView.hotArea, splashVideoView.shakeLayout, splashVideoView.adLayout);
    }
}
