package com.valnolix.ads.core;

/**
 * Init settings: app id and token (both required), debug log, personal recommendation, sensors and
 * the privacy controller.
 */
public final class ValnoLixInitConfig {
    public String appId;
    public String token;
    public boolean enable;
    public boolean needPersonalRecommend = true;
    public boolean canUseSensor = true;
    public ValnoLixPrivacyController privateController;

    public String getAppId() { return appId; }

    public String getToken() { return token; }

    public boolean isEnable() { return enable; }

    public boolean isNeedPersonalRecommend() { return needPersonalRecommend; }

    public boolean isCanUseSensor() { return canUseSensor; }

    public ValnoLixPrivacyController getPrivateController() { return privateController; }

    public static final class Builder {
        private final ValnoLixInitConfig config = new ValnoLixInitConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setToken(String token) {
            config.token = token;
            return this;
        }

        public Builder setEnable(boolean enable) {
            config.enable = enable;
            return this;
        }

        public Builder setNeedPersonalRecommend(boolean need) {
            config.needPersonalRecommend = need;
            return this;
        }

        public Builder setPrivateController(ValnoLixPrivacyController controller) {
            config.privateController = controller;
            return this;
        }

        public ValnoLixInitConfig build() {
            return config;
        }
    }
}
