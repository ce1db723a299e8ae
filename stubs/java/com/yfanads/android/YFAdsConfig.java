// Stand-in for the YFan ad SDK (com.yfanads.android): the init settings.
package com.yfanads.android;

public class YFAdsConfig {
    final String appId;

    YFAdsConfig(String appId) {
        this.appId = appId;
    }

    public String getVersion() {
        return "1.0.0";
    }

    public static class YFAdsConfigBuilder {
        private final String appId;

        public YFAdsConfigBuilder(String appId) {
            this.appId = appId;
        }

        public YFAdsConfigBuilder setCanUseLocation(boolean can) {
            return this;
        }

        public YFAdsConfigBuilder setCanUsePhoneState(boolean can) {
            return this;
        }

        public YFAdsConfigBuilder setDevImei(String imei) {
            return this;
        }

        public YFAdsConfigBuilder setCanUseOaid(boolean can) {
            return this;
        }

        public YFAdsConfigBuilder setDevOaid(String oaid) {
            return this;
        }

        public YFAdsConfigBuilder setCanUseAppList(boolean can) {
            return this;
        }

        public YFAdsConfigBuilder setLimitPersonal(boolean limit) {
            return this;
        }

        public YFAdsConfigBuilder setCanUseAndroidId(boolean can) {
            return this;
        }

        public YFAdsConfig builder() {
            return new YFAdsConfig(appId);
        }
    }
}
