package com.seldenix.ssp.ad;

import android.content.Context;

import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.ad.ptgapi.component.splash.BaseCustomView;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashImageView;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashVideoView;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

import java.util.List;

/**
 * Holds a loaded splash ad's data, slot and view, and renders the first ad into the view.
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

    /**
     * Puts the first ad into the view: an image or a video content, whose render result goes to
     * the view's listener.
     */
    public void render(List<AdData> ads) {
        if (ads != null && !ads.isEmpty()) {
            adData = ads.get(0);
        }
        splashView.setAdvertInfo(adData);
        if (adData == null || splashView.contentView != null) {
            return;
        }
        BaseCustomView content = adData.isVideoAd() ? new SplashVideoView(context) : new SplashImageView(context);
        content.callback = new SplashRenderCallback(splashView);
        splashView.setContent(content);
        content.setAd(adData);
    }
}
