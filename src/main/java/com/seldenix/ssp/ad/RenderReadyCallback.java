package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

public final class RenderReadyCallback implements RenderCallback {
    public final SplashView view;

    public RenderReadyCallback(SplashView splashView) {
        this.view = splashView;
    }

    @Override
    public final void onRenderNoop() {
    }

    @Override
    public final void onRenderReady() {
        AdData adData = this.view.adData;
        if (adData != null) {
            adData.rendered = true;
        }
        // Shares renderSuccessCalled with SplashRenderCallback; unlike onRenderOk, this does not
        // release the view.
        if (this.view.interactionListener != null && !this.view.renderSuccessCalled) {
            this.view.interactionListener.onRenderSuccess();
        }
        this.view.renderSuccessCalled = true;
    }
}
