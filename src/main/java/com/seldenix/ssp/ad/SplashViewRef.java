/*
 * Holds a SplashView reference behind the SplashAdMarker type and adds no behaviour of its own.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

public final class SplashViewRef implements SplashAdMarker {
    public final SplashView view;

    public SplashViewRef(SplashView splashView) {
        this.view = splashView;
    }
}
