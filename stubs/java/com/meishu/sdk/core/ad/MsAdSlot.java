// Stand-in for the Meishu ad SDK (com.meishu.sdk): what a loader asks for.
package com.meishu.sdk.core.ad;

public class MsAdSlot {
    final String pid;
    final int fetchCount;

    private MsAdSlot(Builder builder) {
        this.pid = builder.pid;
        this.fetchCount = builder.fetchCount;
    }

    public static class Builder {
        private String pid;
        private int fetchCount = 1;

        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setIsClickToClose(boolean clickToClose) {
            return this;
        }

        public Builder setFetchCount(int fetchCount) {
            this.fetchCount = fetchCount;
            return this;
        }

        public MsAdSlot build() {
            return new MsAdSlot(this);
        }
    }
}
