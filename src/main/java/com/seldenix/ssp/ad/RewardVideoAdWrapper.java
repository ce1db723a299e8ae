package com.seldenix.ssp.ad;

import android.app.Activity;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

/**
 * A reward video ad handed out with its load state: everything goes to the ad itself; destroying
 * it drops the load state from the active ones.
 */
public final class RewardVideoAdWrapper implements PtgRewardVideoAd {
    public final PtgRewardVideoAd ad;
    public final AdSlot adSlot;
    public final AdLoadState loadState;

    public RewardVideoAdWrapper(PtgRewardVideoAd ad, AdSlot adSlot, AdLoadState loadState) {
        this.ad = ad;
        this.adSlot = adSlot;
        this.loadState = loadState;
        AdLoadState.active.add(loadState);
    }

    public int getEcpm() { return ad.getEcpm(); }
    public boolean isReady() { return ad.isReady(); }
    public void destroy() { AdLoadState.active.remove(loadState); ad.destroy(); }
    public AdData getAdFilterAdapter() { return ad.getAdFilterAdapter(); }
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { ad.setRewardAdInteractionListener(listener); }
    public void showRewardVideoAd(Activity activity) { ad.showRewardVideoAd(activity); }
}
