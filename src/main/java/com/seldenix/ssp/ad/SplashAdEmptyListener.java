/*
 * Implements every splash-ad interaction callback as an empty method, so it can be passed wherever
 * a listener is required but show, skip, click, timeout, dismiss and render events need no
 * handling.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

public final class SplashAdEmptyListener implements PtgSplashAd.AdInteractionListener {

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdTimeOver() {
    }

    @Override
    public void onDismiss(int status) {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderError(AdError AdError) {
    }
}
