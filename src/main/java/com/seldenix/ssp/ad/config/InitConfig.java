package com.seldenix.ssp.ad.config;

/**
 * Init settings of the YT ADX SDK.
 */
public class InitConfig {
    String appId;
    boolean debug;
    boolean agreePrivacyStrategy;
    boolean canUseLocation;
    boolean canUsePhoneState;
    boolean canUseWifiState;
    boolean multiprocess;
    CustomController customController;

    public String getAppId() {
        return appId;
    }

    public CustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final InitConfig config = new InitConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            config.agreePrivacyStrategy = agree;
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            config.canUseLocation = can;
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            config.canUsePhoneState = can;
            return this;
        }

        public Builder isCanUseWifiState(boolean can) {
            config.canUseWifiState = can;
            return this;
        }

        public Builder setMultiprocess(boolean multiprocess) {
            config.multiprocess = multiprocess;
            return this;
        }

        public Builder setCustomController(CustomController controller) {
            config.customController = controller;
            return this;
        }

        public InitConfig build() {
            return config;
        }
    }
}
