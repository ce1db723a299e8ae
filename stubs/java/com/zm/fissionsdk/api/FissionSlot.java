// Stand-in for the Fission ad SDK (com.zm.fissionsdk): one ad request.
package com.zm.fissionsdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FissionSlot {
    final Context context;
    final String requestId;
    final int slotType;
    final String slotId;
    final int expressType;
    final int count;
    final Map<String, String> requestParams;

    FissionSlot(Builder builder) {
        context = builder.context;
        requestId = builder.requestId;
        slotType = builder.slotType;
        slotId = builder.slotId;
        expressType = builder.expressType;
        count = builder.count;
        requestParams = builder.requestParams;
    }

    public static final class Builder {
        private Context context;
        private String requestId;
        private int slotType;
        private String slotId;
        private int expressType;
        private int count = 1;
        private final Map<String, String> requestParams = new HashMap<>();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setSlotType(int slotType) {
            this.slotType = slotType;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setExpressType(int expressType) {
            this.expressType = expressType;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder addRequestParam(String key, String value) {
            requestParams.put(key, value);
            return this;
        }

        public FissionSlot build() {
            return new FissionSlot(this);
        }
    }
}
