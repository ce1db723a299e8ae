package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;

/**
 * Logs a failed load with its slot and request.
 */
public abstract class AdErrorReporter {

    public static void report(AdError error, AdSlot slot) {
        AdLogger.logError("load failed, slot:" + (slot == null ? null : slot.getPtgSlotID())
                + " request:" + (slot == null ? null : slot.getRequestId())
                + " code:" + (error == null ? null : error.getErrorCode())
                + " msg:" + (error == null ? null : error.getMessage()));
    }
}
