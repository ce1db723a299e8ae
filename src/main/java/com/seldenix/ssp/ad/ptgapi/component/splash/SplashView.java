package com.seldenix.ssp.ad.ptgapi.component.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.AdData;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

/**
 * The view a splash ad is shown in.
 */
public class SplashView extends FrameLayout {
    public AdData adData;
    public AdSlot adSlot;
    public PtgSplashAd.AdInteractionListener interactionListener;

    public SplashView(Context context) {
        super(context);
    }

    public void setAdvertInfo(AdData adData) {
        this.adData = adData;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }
}
