package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

/**
 * Marks a splash ad as on screen each time its view is shown.
 */
public class AppConfig {
    /**
     * The app-wide splash settings, when the media has set any; none are set in this build.
     */
    public static volatile AppConfig instance;

    public static void reportShow(SplashView view, AdData adData) {
        if (adData != null) {
            adData.adDisplay = true;
            AdLogger.log("PtgSplashAdManager", "splash on screen", adData.getAdId());
        }
    }
}
