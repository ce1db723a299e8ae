package com.seldenix.ssp.ad;

import android.app.Activity;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;
import com.seldenix.ssp.ad.ptgapi.activity.PtgRewardVideoPortraitActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A reward video ad of the Ptg ad server. Its listeners and data are registered in AdRegistry2
 * under its id (String.valueOf(adData.hashCode())); showing it opens the reward page for that id.
 * finished is shared with the load tasks: once it is shown or destroyed, no cached callback follows.
 */
public final class RewardVideoAdImpl implements PtgRewardVideoAd {
    public final RewardVideoLoadTask2 owner;
    public final AdData adData;
    public final String id;
    public final AtomicBoolean finished;

    public RewardVideoAdImpl(RewardVideoLoadTask2 owner, AdData adData, String id, AtomicBoolean finished) {
        this.owner = owner;
        this.adData = adData;
        this.id = id;
        this.finished = finished;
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
        return !finished.get();
    }

    @Override
    public void destroy() {
        finished.set(true);
        AdRegistry2.getInstance().removeListeners(id);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        AdRegistry2 registry = AdRegistry2.getInstance();
        List<RewardAdInteractionListener> listeners = registry.rewardListeners.get(id);
        if (listeners == null) {
            registry.rewardListeners.putIfAbsent(id, new ArrayList<RewardAdInteractionListener>());
            listeners = registry.rewardListeners.get(id);
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Opens the reward page (PtgRewardVideoPortraitActivity.launch registers the ad and its slot
     * under this id).
     */
    @Override
    public void showRewardVideoAd(Activity activity) {
        if (activity == null || !finished.compareAndSet(false, true)) {
            return;
        }
        PtgRewardVideoPortraitActivity.launch(activity, adData, owner.owner.slot);
    }
}
