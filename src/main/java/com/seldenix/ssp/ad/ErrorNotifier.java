package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * Delivers an error to the wrapped listener on the main thread.
 */
public final class ErrorNotifier implements Runnable {
    /**
     * Posted only when the owner's inner listener is non-null, so run() calls onError on it
     * directly.
     */
    public final MainThreadRewardVideoListener owner;
    public final AdError error;

    public ErrorNotifier(MainThreadRewardVideoListener owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        owner.listener.onError(error);
    }
}
