package com.seldenix.ssp.ad;

import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.adsdk.lib.interf.NativeAdvertData;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgVideoAdListener;
import com.seldenix.ssp.ad.adsdk.lib.model.AppInfo;
import com.seldenix.ssp.ad.adsdk.lib.model.PtgImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad of the Ptg ad server: an express view, or its material for self-render.
 */
public final class NativeAdImpl implements PtgNativeExpressAd {
    public final NativeAdLoadTask loadTask;
    public final AdData adData;
    public final NativeAdWrapper wrapper;
    private volatile boolean destroyed;

    public NativeAdImpl(NativeAdLoadTask loadTask, AdData adData, NativeAdWrapper wrapper) {
        this.loadTask = loadTask;
        this.adData = adData;
        this.wrapper = wrapper;
    }

    @Override
    public AdData getAdFilterAdapter() {
        return adData;
    }

    @Override
    public int getEcpm() {
        return adData.price;
    }

    @Override
    public boolean isReady() {
        return !destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        wrapper.interactionListener = null;
        wrapper.videoListener = null;
    }

    @Override
    public void setExpressInteractionListener(AdInteractionListener listener) {
        wrapper.interactionListener = listener;
    }

    @Override
    public View getExpressAdView() {
        return wrapper.view();
    }

    @Override
    public boolean isSelfRender() {
        return wrapper.adSlot != null && wrapper.adSlot.isSelfRender();
    }

    @Override
    public void render() {
        wrapper.render();
    }

    @Override
    public NativeAdvertData getAdvertData() {
        return new NativeAdvertData() {
            public String getTitle() {
                return adData.material == null ? null : adData.material.title;
            }

            public String getDesc() {
                return adData.material == null ? null : adData.material.desc;
            }

            public AppInfo getApp() {
                return adData.appInfo;
            }

            public String getVideoUrl() {
                return adData.isVideoAd() ? adData.creative.video.url : null;
            }

            public List<PtgImageInfo> getImageList() {
                List<PtgImageInfo> list = new ArrayList<>();
                if (adData.material != null) {
                    for (AdImageInfo image : adData.material.imageList) {
                        list.add(new PtgImageInfo(image.url, image.width, image.height));
                    }
                }
                return list;
            }

            public int getAction() {
                return adData.actionType;
            }

            public void destroy() {
                NativeAdImpl.this.destroy();
            }
        };
    }

    @Override
    public boolean isVideo() {
        return adData.isVideoAd();
    }

    @Override
    public void registerAdvertViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        wrapper.register(container, clickViews);
    }

    @Override
    public void setVideoAdListener(PtgVideoAdListener listener) {
        wrapper.videoListener = listener;
    }

    @Override
    public View getMediaView() {
        return wrapper.getMediaView();
    }
}
