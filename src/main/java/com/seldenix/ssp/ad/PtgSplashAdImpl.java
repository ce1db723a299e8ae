package com.seldenix.ssp.ad;

import android.view.ViewGroup;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;

import java.util.List;

/**
 * A splash ad of the Ptg ad server.
 */
public final class PtgSplashAdImpl implements PtgSplashAd {
    public final SplashAdLoadTask loadTask;
    public final AdData adData;
    public final SplashAdPresenter presenter;
    public final List<AdData> adList;
    public volatile boolean isAdShow;
    private volatile boolean destroyed;

    public PtgSplashAdImpl(SplashAdLoadTask loadTask, AdData adData, SplashAdPresenter presenter, List<AdData> adList) {
        this.loadTask = loadTask;
        this.adData = adData;
        this.presenter = presenter;
        this.adList = adList;
    }

    @Override
    public int getEcpm() {
        return adData.price;
    }

    @Override
    public boolean isReady() {
        return !destroyed && !isAdShow;
    }

    @Override
    public void destroy() {
        destroyed = true;
        presenter.splashView.interactionListener = null;
    }

    /**
     * Puts the ad into its view, ready to show.
     */
    @Override
    public void load() {
        presenter.render(adList);
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        presenter.splashView.interactionListener = listener;
    }

    @Override
    public void showAd(ViewGroup container) {
        if (container == null || destroyed) {
            return;
        }
        container.removeAllViews();
        container.addView(presenter.splashView);
    }
}
