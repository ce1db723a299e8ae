package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The outcome of one ad load through a network (state: -1 pending, 0 loaded, 1 failed) and its
 * tracking data. The states of the loads that succeeded are kept in active, where pages find
 * theirs by slot.
 */
public final class AdLoadState {
    public static final List<AdLoadState> active = new CopyOnWriteArrayList<>();

    public String slotId;
    public volatile int state = -1;
    public final SelnoLorData extraMap = new SelnoLorData();
    public volatile AdError error;

    public AdLoadState(String slotId) {
        this.slotId = slotId;
        extraMap.setSlotId(slotId);
    }

    public void recordError(AdError error) {
        this.error = error;
        state = 1;
        extraMap.setFailStatus(1);
    }

    /**
     * The state of the slot; null when none.
     */
    public static AdLoadState find(List<AdLoadState> states, String slotId) {
        if (states == null || slotId == null) {
            return null;
        }
        for (AdLoadState s : states) {
            if (slotId.equals(s.slotId)) {
                return s;
            }
        }
        return null;
    }
}
