// Stand-in for the Meishu ad SDK (com.meishu.sdk): init options.
package com.meishu.sdk.core;

public class MSAdConfig {
    final String appId;

    private MSAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            return this;
        }

        public Builder downloadConfirm(int confirm) {
            return this;
        }

        public MSAdConfig build() {
            return new MSAdConfig(appId);
        }
    }
}
