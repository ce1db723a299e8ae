/*
 * Turns a splash view's render results into interaction-listener calls. A failure hides the
 * content view unless keepVisible is set, then reports an AdErrorImpl carrying the code and the
 * exception message. A success marks the ad data rendered, sends onRenderSuccess only while
 * renderSuccessCalled is false, and releases the view.
 */
package com.seldenix.ssp.ad;

import android.view.View;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

public final class SplashRenderCallback implements SplashViewCallback {
    public final SplashView view;

    public SplashRenderCallback(SplashView splashView) {
        this.view = splashView;
    }

    public final void onRenderFail(int code, Exception exc) {
        View contentView = this.view.contentView;
        if (contentView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so after a failure the content stays visible
            // only when keepVisible is true.
            contentView.setVisibility(view.keepVisible ? 0 : 8);
        }
        PtgSplashAd.AdInteractionListener adInteractionListener = this.view.interactionListener;
        if (adInteractionListener != null) {
            // exc is dereferenced here, so a null exception throws before the listener is called.
            adInteractionListener.onRenderError(new AdErrorImpl(code, exc.getMessage(), null));
        }
    }

    public final void onRenderOk() {
        AdData adData = this.view.adData;
        if (adData != null) {
            adData.rendered = true;
        }
        if (this.view.interactionListener != null && !view.renderSuccessCalled) {
            this.view.interactionListener.onRenderSuccess();
        }
        this.view.renderSuccessCalled = true;
        // release runs after every success call, including a repeated one that sent no callback.
        this.view.release();
    }
}
