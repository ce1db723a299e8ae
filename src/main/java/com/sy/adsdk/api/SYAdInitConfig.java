package com.sy.adsdk.api;

/**
 * Settings handed to SYAdSdk.init; built with Builder.
 */
public class SYAdInitConfig {
    private String appId;
    private String appSecret;
    private boolean debug;
    private boolean supportMultiProcess;
    private boolean allowShowNotification;
    private SYCustomController customController;

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isDebug() {
        return debug;
    }

    public SYCustomController getCustomController() {
        return customController;
    }

    public static class Builder {
        private final SYAdInitConfig config = new SYAdInitConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setSupportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public Builder setAllowShowNotification(boolean allow) {
            config.allowShowNotification = allow;
            return this;
        }

        public Builder setCustomController(SYCustomController controller) {
            config.customController = controller;
            return this;
        }

        public SYAdInitConfig build() {
            return config;
        }
    }
}
