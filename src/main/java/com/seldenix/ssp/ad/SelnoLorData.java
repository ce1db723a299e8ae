package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.Error;

import java.util.HashMap;
import java.util.Map;

/**
 * What a load's tracking reports carry: the request and fail status, the slot, the network's bid
 * floor and priority, and free values (feedback); code writing values locks on the map.
 */
public final class SelnoLorData {
    public int requestStatus = -1;
    public String slotId;
    public int network;
    public int priority;
    public int failStatus = -1;
    public final Map<String, String> values = new HashMap<>();
    public Error errorListener;

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setFailStatus(int failStatus) {
        this.failStatus = failStatus;
    }
}
