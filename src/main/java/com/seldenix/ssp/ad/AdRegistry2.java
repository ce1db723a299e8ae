/*
 * Keeps process-wide maps from an ad id to its ad object, its requested slot and three kinds of
 * listener lists, all reached through one lazily created shared instance. Other code looks up the
 * lists for an ad id and calls each listener in turn, as dispatchRenderError does for reward
 * listeners. removeListeners drops the entry for an id from all five maps, so any later dispatch
 * for that id finds nothing and calls no one.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgAppDownloadListener;
import com.seldenix.ssp.ad.adsdk.lib.interf.PtgRewardVideoAd;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton that associates an ad id with its ad instance and listeners.
 */
public final class AdRegistry2 {

    /**
     * Null until getInstance first runs, then holds the shared registry.
     */
    public static AdRegistry2 instance;
    public final ConcurrentHashMap ads = new ConcurrentHashMap<>();
    /**
     * The slot each ad was requested with, by ad id.
     */
    public final ConcurrentHashMap slots = new ConcurrentHashMap<>();

    // ── Listeners keyed by ad id ────────────────────────────────────────

    public final ConcurrentHashMap loadListeners = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<PtgRewardVideoAd.RewardAdInteractionListener>> rewardListeners = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, List<PtgAppDownloadListener>> downloadListeners = new ConcurrentHashMap<>();

    // ── Singleton ───────────────────────────────────────────────────────

    public static AdRegistry2 getInstance() {
        // The outer check skips the lock once the registry exists; the inner check, made under the
        // class lock, stops two threads that both saw null from each creating a registry.
        if (instance == null) {
            synchronized (AdRegistry2.class) {
                if (instance == null) {
                    instance = new AdRegistry2();
                }
            }
        }
        return instance;
    }

    // ── Cleanup ─────────────────────────────────────────────────────────

    public final void removeListeners(String adId) {
        // A null id returns early, because ConcurrentHashMap throws on a null key in remove.
        if (adId == null) return;
        // The ad and its slot are removed together while holding the ads map's monitor; each
        // listener map is then cleared under its own monitor.
        synchronized (ads) {
            ads.remove(adId);
            slots.remove(adId);
        }
        synchronized (loadListeners) {
            loadListeners.remove(adId);
        }
        synchronized (rewardListeners) {
            rewardListeners.remove(adId);
        }
        synchronized (downloadListeners) {
            downloadListeners.remove(adId);
        }
    }

    // ── Notifications ───────────────────────────────────────────────────

    public final void dispatchRenderError(String adId, AdErrorImpl error) {
        if (adId == null) return;
        // If no list is registered for the id, or the list is empty, no listener is called.
        List<PtgRewardVideoAd.RewardAdInteractionListener> listeners = rewardListeners.get(adId);
        if (listeners != null && !listeners.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener l : listeners) {
                l.onRenderError(error);
            }
        }
    }

}
