package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.adsdk.lib.utils.ot.LruDiskUtils;

/**
 * Start-up housekeeping in the background: trims the disk cache.
 */
public final class SdkInitTask implements Runnable {
    @Override
    public void run() {
        if (PtgAdSdk.getContext() != null) {
            LruDiskUtils.get(PtgAdSdk.getContext()).trim();
        }
    }
}
