/*
 * Turns a splash ad response into a presenter and a view on the main thread. It takes the first
 * AdData, copies its ad type and code type into the slot, and attaches an encrypted parameter. It
 * then builds a SplashAdPresenter, wraps it in a PtgSplashAdImpl and hands that to the listener's
 * onSplashAdLoad. When the slot's container already has a parent, it also renders the ad into that
 * container. A null or empty ad list, or an exception during setup, reports error 10001 to the
 * listener instead.
 */
package com.seldenix.ssp.ad;

import android.view.ViewGroup;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏广告数据返回后的处理任务：取第一条广告填充到 SplashView，
 * 通过 listener 通知开屏广告已加载，广告容器已挂载时直接渲染到容器中
 */
public final class SplashAdLoadTask implements Runnable {
    public final SplashAdLoadCallback loadCallback;
    public final AdResponse2 response;
    public SplashAdLoadTask(SplashAdLoadCallback loadCallback, AdResponse2 response) {
        this.loadCallback = loadCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Copies the ads into a new list, which is passed whole to PtgSplashAdImpl and render, not
        // only the first entry.
        List<AdData> adDataList = new ArrayList<>();
        if (response != null && response.adList != null && !response.adList.isEmpty()) {
            adDataList.addAll(response.adList);
        }

        // A null response, a null list and an empty list all end here, and nothing is built.
        if (adDataList.isEmpty()) {
            com.seldenix.ssp.ad.adsdk.lib.interf.Error errorListener = loadCallback.listener;
            if (errorListener != null) {
                errorListener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            }
            return;
        }
        // Only the first ad sets the slot's type, the code type and the view content.
        AdData adData = adDataList.get(0);
        try {
            // 设置类型
            loadCallback.adSlot.setAdType(adData.adType);
            // 客户端隐藏参数
            try {
                // If encryption throws, the parameter falls back to an empty string, so loading
                // continues instead of failing with 10001.
                adData.encryptedParam = PrKeyHandler.encrypt(String.valueOf(adData.adType), SdkKeyProvider.getKey());
            } catch (Exception e) {
                adData.encryptedParam = "";
            }

            // 设置code类型
            AdSlotConfig slotConfig = loadCallback.adSlot.getSlotConfig();
            if (slotConfig != null)
                slotConfig.codeType = adData.codeType;

            SplashAdPresenter mSplashAdPresenter = new SplashAdPresenter(loadCallback.context, loadCallback.listener);
            mSplashAdPresenter.adData = adData;
            SplashView splashView = mSplashAdPresenter.splashView;
            if (splashView != null) {
                splashView.setAdvertInfo(adData);
            }
            // The presenter and its view share the callback's own slot object, not a copy.
            AdSlot adSlot = mSplashAdPresenter.adSlot = loadCallback.adSlot;
            SplashView presenterView = mSplashAdPresenter.splashView;
            if (presenterView != null) {
                presenterView.setAdSlot(adSlot);
            }
            PtgSplashAdImpl ptgSplashAdImpl = new PtgSplashAdImpl(this, adData, mSplashAdPresenter, adDataList);

            PtgAdNative.SplashAdListener listener = loadCallback.listener;
            if (listener != null) {
                // onSplashAdLoad fires before any rendering, and it fires even when the slot has
                // no container.
                listener.onSplashAdLoad(ptgSplashAdImpl);
            }

            AdSlot loadSlot = loadCallback.adSlot;
            // Rendering happens here only when the slot has a container that already has a parent;
            // otherwise nothing is rendered by this task.
            if (loadSlot.getAdContainer() != null) {
                final ViewGroup adContainer = loadSlot.getAdContainer();
                if (null != adContainer.getParent()) {
                    mSplashAdPresenter.render(adDataList);
                    // Existing children are cleared, so the splash view becomes the container's
                    // only child.
                    adContainer.removeAllViews();
                    adContainer.addView(mSplashAdPresenter.splashView);
                }
            }

        } catch (Exception e) {
            // The same 10001 error covers any exception in setup, including one thrown by the
            // listener or by render. So a listener can receive onSplashAdLoad and then onError.
            com.seldenix.ssp.ad.adsdk.lib.interf.Error errorListener = loadCallback.listener;
            if (errorListener != null) {
                errorListener.onError(new AdErrorImpl(10001, "没有获取到广告", null));
            }
        }
    }
}
