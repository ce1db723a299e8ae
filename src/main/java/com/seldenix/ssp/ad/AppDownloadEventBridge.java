/*
 * Relays each download callback from the SDK to every download listener that AdRegistry2 holds for
 * the owner's current ad id. For active downloads it also sends a progress event to the page
 * through the owner. The ad id is read from the owner on every call, so listeners that are
 * registered or removed between events are picked up. When the owner has no ad id, or no list
 * exists, the listener calls are skipped, but onDownloadActive still sends its progress event.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgAppDownloadListener;

import java.util.List;

/**
 * Forwards download events to the listeners registered for the ad in AdRegistry2
 * and reports download progress to the H5 page.
 */
public final class AppDownloadEventBridge implements PtgAppDownloadListener {

    /**
     * Supplies the ad id used as the registry key and the channel for progress events sent to the
     * page.
     */
    public final RewardState owner;

    public AppDownloadEventBridge(RewardState owner) {
        this.owner = owner;
    }

    /**
     * Download started / progressing.
     */
    @Override
    public final void onDownloadActive(long totalBytes, long currentBytes, String fileName) {
        AdRegistry2 registry = AdRegistry2.getInstance();
        String adId = owner.advertId;
        // A null id is skipped because ConcurrentHashMap throws when get is called with a null
        // key.
        if (adId != null) {
            List<PtgAppDownloadListener> listeners = registry.downloadListeners.get(adId);
            if (listeners != null && !listeners.isEmpty()) {
                for (PtgAppDownloadListener l : listeners) {
                    l.onDownloadActive(totalBytes, currentBytes, fileName);
                }
            }
        }
        // Progress is sent only when the total size is known and positive, which also avoids
        // dividing by zero; 25 of 200 bytes gives 12.5, worked in double and then narrowed to
        // float.
        if (totalBytes > 0) {
            owner.sendEvent("onDownloadProgressUpdate", RewardState.toJson(new Object[][] {
                    {"progress", (float) (100.0 * (double) currentBytes / (double) totalBytes)}
            }));
        }
    }

    /**
     * Download idle.
     */
    @Override
    public final void onIdle() {
        AdRegistry2 registry = AdRegistry2.getInstance();
        String adId = owner.advertId;
        // Same lookup as onDownloadActive, but this event sends nothing to the page.
        if (adId != null) {
            List<PtgAppDownloadListener> listeners = registry.downloadListeners.get(adId);
            if (listeners != null && !listeners.isEmpty()) {
                for (PtgAppDownloadListener l : listeners) {
                    l.onIdle();
                }
            }
        }
    }

    /**
     * Download cancelled.
     */
    @Override
    public final void onDownloadCancel() {
        AdRegistry2 registry = AdRegistry2.getInstance();
        String adId = owner.advertId;
        if (adId != null) {
            List<PtgAppDownloadListener> listeners = registry.downloadListeners.get(adId);
            if (listeners != null && !listeners.isEmpty()) {
                for (PtgAppDownloadListener l : listeners) {
                    l.onDownloadCancel();
                }
            }
        }
    }

    /**
     * Download failed.
     */
    @Override
    public final void onDownloadFailed(String fileName) {
        AdRegistry2 registry = AdRegistry2.getInstance();
        String adId = owner.advertId;
        if (adId != null) {
            List<PtgAppDownloadListener> listeners = registry.downloadListeners.get(adId);
            if (listeners != null && !listeners.isEmpty()) {
                for (PtgAppDownloadListener l : listeners) {
                    l.onDownloadFailed(fileName);
                }
            }
        }
    }

    /**
     * Download paused.
     */
    @Override
    public final void onDownloadPaused(long totalBytes, long currentBytes, String fileName) {
        AdRegistry2 registry = AdRegistry2.getInstance();
        String adId = owner.advertId;
        // Paused events pass the byte counts to listeners but, unlike active events, send no
        // progress event to the page.
        if (adId != null) {
            List<PtgAppDownloadListener> listeners = registry.downloadListeners.get(adId);
            if (listeners != null && !listeners.isEmpty()) {
                for (PtgAppDownloadListener l : listeners) {
                    l.onDownloadPaused(totalBytes, currentBytes, fileName);
                }
            }
        }
    }

    /**
     * Download completed successfully.
     */
    @Override
    public final void onDownloadFinished(String fileName) {
        AdRegistry2 registry = AdRegistry2.getInstance();
        String adId = owner.advertId;
        if (adId != null) {
            List<PtgAppDownloadListener> listeners = registry.downloadListeners.get(adId);
            if (listeners != null && !listeners.isEmpty()) {
                for (PtgAppDownloadListener l : listeners) {
                    l.onDownloadFinished(fileName);
                }
            }
        }
    }

    /**
     * App installed successfully.
     */
    @Override
    public final void onInstalled(String packageName) {
        AdRegistry2 registry = AdRegistry2.getInstance();
        String adId = owner.advertId;
        // Relaying the install does not clear the registry entries; only
        // AdRegistry2.removeListeners does that.
        if (adId != null) {
            List<PtgAppDownloadListener> listeners = registry.downloadListeners.get(adId);
            if (listeners != null && !listeners.isEmpty()) {
                for (PtgAppDownloadListener l : listeners) {
                    l.onInstalled(packageName);
                }
            }
        }
    }
}
