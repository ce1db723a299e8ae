// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): the init settings.
package com.ja.adx.qiming.config;

public class InitConfig {
    public final String appId;

    InitConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            return this;
        }

        public Builder isCanUseWifiState(boolean can) {
            return this;
        }

        public Builder setMultiprocess(boolean multiprocess) {
            return this;
        }

        public Builder setCustomController(CustomController controller) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig(appId);
        }
    }
}
