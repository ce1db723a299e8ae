package com.sy.adsdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * What one ad load asks for: the slot, how many ads, and extra values passed through to reports.
 */
public class SYAdLoadParams {
    private String slotId;
    private int adCount = 1;
    private final Map<String, Object> ext = new HashMap<>();

    public String getSlotId() {
        return slotId;
    }

    public int getAdCount() {
        return adCount;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public static class Builder {
        private final SYAdLoadParams params = new SYAdLoadParams();

        public Builder setSlotId(String slotId) {
            params.slotId = slotId;
            return this;
        }

        public Builder putExt(String key, Object value) {
            params.ext.put(key, value);
            return this;
        }

        public Builder setAdCount(int count) {
            params.adCount = count;
            return this;
        }

        public SYAdLoadParams build() {
            return params;
        }
    }
}
