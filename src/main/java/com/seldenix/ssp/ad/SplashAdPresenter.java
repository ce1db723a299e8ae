package com.seldenix.ssp.ad;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

import java.util.List;

/**
 * Holds a loaded splash ad's data, slot and view, and puts the first ad into the view.
 */
public final class SplashAdPresenter {
    public final Context context;
    public final PtgAdNative.SplashAdListener listener;
    public final SplashView splashView;
    public AdData adData;
    public AdSlot adSlot;

    public SplashAdPresenter(Context context, PtgAdNative.SplashAdListener listener) {
        this.context = context;
        this.listener = listener;
        this.splashView = new SplashView(context);
    }

    public void render(List<AdData> ads) {
        if (ads != null && !ads.isEmpty()) {
            adData = ads.get(0);
        }
        splashView.setAdvertInfo(adData);
    }
}
