package com.seldenix.ssp.ad;

import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.adsdk.lib.interf.NativeAdvertData;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgVideoAdListener;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

import java.util.List;

/**
 * A native ad handed out with its load state: everything goes to the ad itself; destroying it
 * drops the load state from the active ones.
 */
public final class NativeExpressAdWrapper implements PtgNativeExpressAd {
    public final PtgNativeExpressAd ad;
    public final AdSlot adSlot;
    public final AdLoadState loadState;

    public NativeExpressAdWrapper(PtgNativeExpressAd ad, AdSlot adSlot, AdLoadState loadState) {
        this.ad = ad;
        this.adSlot = adSlot;
        this.loadState = loadState;
        AdLoadState.active.add(loadState);
    }

    public int getEcpm() { return ad.getEcpm(); }
    public boolean isReady() { return ad.isReady(); }
    public void destroy() { AdLoadState.active.remove(loadState); ad.destroy(); }
    public AdData getAdFilterAdapter() { return ad.getAdFilterAdapter(); }
    public void setExpressInteractionListener(AdInteractionListener listener) { ad.setExpressInteractionListener(listener); }
    public View getExpressAdView() { return ad.getExpressAdView(); }
    public boolean isSelfRender() { return ad.isSelfRender(); }
    public void render() { ad.render(); }
    public NativeAdvertData getAdvertData() { return ad.getAdvertData(); }
    public boolean isVideo() { return ad.isVideo(); }
    public void registerAdvertViews(ViewGroup c, List<View> clicks, List<View> creatives, View dislike) { ad.registerAdvertViews(c, clicks, creatives, dislike); }
    public void setVideoAdListener(PtgVideoAdListener listener) { ad.setVideoAdListener(listener); }
    public View getMediaView() { return ad.getMediaView(); }
}
