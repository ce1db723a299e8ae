/*
 * Bundles a success flag, a response payload and an error into one object whose fields are final
 * and set only by the constructor.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

public final class AdOutcome {
    public final boolean success;

    public final AdResponse2 payload;

    public final AdError error;

    /**
     * Takes the concrete AdErrorImpl but stores it as AdError; nothing here ties success to which
     * of payload or error is non-null.
     */
    public AdOutcome(boolean success, AdResponse2 payload, AdErrorImpl error) {
        this.success = success;
        this.payload = payload;
        this.error = error;
    }
}
