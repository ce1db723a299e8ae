/*
 * Sits between the splash ad's events and the app's interaction listener. Each callback logs the
 * event and then forwards it to userListener when one is set. onAdShow also marks the ad as
 * displayed and copies the bid price into the slot's tracking parameters. It reports the
 * impression through AdEventTracker only once per splash ad, guarded by the isAdShow flag.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * 开屏广告交互事件包装器：记录日志后转发给用户 listener，
 * 曝光时额外记录竞价价格，并且只上报一次曝光
 */
public final class SplashInteractionWrapper implements PtgSplashAd.AdInteractionListener {
    public final PtgSplashAdImpl splashAd;
    /**
     * May be null; every callback checks it before forwarding.
     */
    public final PtgSplashAd.AdInteractionListener userListener;
    public SplashInteractionWrapper(PtgSplashAdImpl splashAd, PtgSplashAd.AdInteractionListener userListener) {
        this.splashAd = splashAd;
        this.userListener = userListener;
    }

    @Override
    public final void onAdShow() {
        AdLogger.log("PtgSplashAdManager", "onAdShow ad on show", (Object[]) null);
        AdData adData = splashAd.adData;
        // Set on each show callback, before the user listener runs.
        adData.adDisplay = true;
        // 记录竞价价格
        if (adData.noticeDsp != null && splashAd.loadTask.loadCallback.adSlot.getTrackInfo() != null) {
            ExtraParams extraParams = splashAd.loadTask.loadCallback.adSlot.getTrackInfo().extraParams;
            String bidPrice = splashAd.adData.noticeDsp.bidPrice;
            try {
                // Locks the shared parameter map while writing to it. Any exception here is
                // dropped, so the show event still reaches the user listener.
                synchronized (extraParams.params) {
                    extraParams.params.put("enBidPrice", bidPrice);
                }
            } catch (Exception ignored) {
            }
        }
        if (userListener != null) {
            userListener.onAdShow();
        }
        // Repeated onAdShow calls reach the user listener every time, but only the first one
        // reports the impression.
        if (!splashAd.isAdShow) {
            splashAd.isAdShow = true;
            AdEventTracker.getInstance().reportShow(splashAd.adData);
        }
    }

    @Override
    public final void onAdClicked() {
        AdLogger.log("PtgSplashAdManager", "onAdClicked ad on click", (Object[]) null);
        if (userListener != null) {
            userListener.onAdClicked();
        }
    }

    @Override
    public final void onAdSkip() {
        AdLogger.log("PtgSplashAdManager", "onAdSkip ad on skip", (Object[]) null);
        if (userListener != null) {
            userListener.onAdSkip();
        }
    }

    @Override
    public final void onAdTimeOver() {
        AdLogger.log("PtgSplashAdManager", "onAdTimeOver ad on timeOver", (Object[]) null);
        if (userListener != null) {
            userListener.onAdTimeOver();
        }
    }

    @Override
    public final void onRenderError(AdError adEror) {
        AdLogger.log("PtgSplashAdManager", "onRenderError ad on RenderError", (Object[]) null);
        if (userListener != null) {
            userListener.onRenderError(adEror);
        }
    }

    @Override
    public final void onRenderSuccess() {
        AdLogger.log("PtgSplashAdManager", "onAdTimeOver ad onRenderSuccess", (Object[]) null);
        if (userListener != null) {
            userListener.onRenderSuccess();
        }
    }

    @Override
    public final void onDismiss(int DismissType) {
        AdLogger.log("PtgSplashAdManager", "onDismiss ad on onDismiss 关闭类型=" + DismissType, (Object[]) null);
        if (userListener != null) {
            userListener.onDismiss(DismissType);
        }
    }
}
