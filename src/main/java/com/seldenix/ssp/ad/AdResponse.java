package com.seldenix.ssp.ad;

import java.util.ArrayList;

/**
 * The slot configs the dispatcher chose for one request.
 */
public class AdResponse {
    public final ArrayList<AdSlotConfig> slotConfigs = new ArrayList<>();
}
