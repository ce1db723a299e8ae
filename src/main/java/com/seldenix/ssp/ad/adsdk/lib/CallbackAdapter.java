package com.seldenix.ssp.ad.adsdk.lib;

import com.seldenix.ssp.ad.PolicyHandle;

/**
 * The init callback as PolicyLoader's handle.
 */
public final class CallbackAdapter implements PolicyHandle {
    public final PtgAdSdk.Callback callback;

    public CallbackAdapter(PtgAdSdk.Callback callback) {
        this.callback = callback;
    }
}
