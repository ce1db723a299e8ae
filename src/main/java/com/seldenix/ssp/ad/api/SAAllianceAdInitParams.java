package com.seldenix.ssp.ad.api;

/**
 * Init parameters of the YT SDK: privacy switches and the custom device values the host hands in.
 */
public class SAAllianceAdInitParams {
    private boolean debug;
    private boolean enablePersonalized = true;
    private boolean underageMode;
    private boolean canUseInstallAppList = true;
    private boolean canUseCarrier = true;
    private boolean canUseIMei = true;
    private boolean canUseLocation = true;
    private boolean canUseMac = true;
    private boolean canUseOaid = true;
    private boolean canUseWifiState = true;
    private boolean enableWeChatMiniProgram = true;
    private String customCarrier;
    private String customImei;
    private String customUserId;
    private String customOaid;
    private double[] customLocation;
    private String customMacAddress;

    public boolean isDebug() {
        return debug;
    }

    public boolean isCanUseOaid() {
        return canUseOaid;
    }

    public String getCustomOaid() {
        return customOaid;
    }

    public static class Builder {
        private final SAAllianceAdInitParams params = new SAAllianceAdInitParams();

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder setEnablePersonalized(boolean enable) {
            params.enablePersonalized = enable;
            return this;
        }

        public Builder enableUnderageMode(boolean enable) {
            params.underageMode = enable;
            return this;
        }

        public Builder setCanUseInstallAppList(boolean enable) {
            params.canUseInstallAppList = enable;
            return this;
        }

        public Builder setCanUseCarrier(boolean enable) {
            params.canUseCarrier = enable;
            return this;
        }

        public Builder setCanUseIMei(boolean enable) {
            params.canUseIMei = enable;
            return this;
        }

        public Builder setCanUseLocation(boolean enable) {
            params.canUseLocation = enable;
            return this;
        }

        public Builder setCanUseMac(boolean enable) {
            params.canUseMac = enable;
            return this;
        }

        public Builder setCanUseOaid(boolean enable) {
            params.canUseOaid = enable;
            return this;
        }

        public Builder setCanUseWifiState(boolean enable) {
            params.canUseWifiState = enable;
            return this;
        }

        public Builder setCustomCarrier(String carrier) {
            params.customCarrier = carrier;
            return this;
        }

        public Builder setCustomImei(String imei) {
            params.customImei = imei;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            params.customUserId = userId;
            return this;
        }

        public Builder setCustomOaid(String oaid) {
            params.customOaid = oaid;
            return this;
        }

        public Builder setCustomLocation(double[] location) {
            params.customLocation = location;
            return this;
        }

        public Builder setCustomMacAddress(String mac) {
            params.customMacAddress = mac;
            return this;
        }

        public Builder setEnableWeChatMiniProgram(boolean enable) {
            params.enableWeChatMiniProgram = enable;
            return this;
        }

        public SAAllianceAdInitParams build() {
            return params;
        }
    }
}
