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
     * Fetches the ad's image into the disk cache ahead of the show.
     */
    @Override
    public void load() {
        if (!adData.isVideoAd() && adData.material != null && !adData.material.imageList.isEmpty()) {
            ImageLoadTask prefetch = new ImageLoadTask(presenter.context, (android.widget.ImageView) null);
            prefetch.cacheOnly = true;
            prefetch.executeOnExecutor(prefetch.executor, adData.material.imageList.get(0).url);
        }
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        presenter.splashView.interactionListener = new SplashInteractionWrapper(this, listener);
    }

    /**
     * Renders the ad into the container; it reports its show once on screen.
     */
    @Override
    public void showAd(ViewGroup container) {
        if (container == null || destroyed) {
            return;
        }
        presenter.render(adList);
        container.removeAllViews();
        container.addView(presenter.splashView);
    }
}
