// Stand-in for the FunLink ad SDK (com.fl.saas): which device data the SDK may read.
package com.fl.saas.ydsdk.manager;

import com.fl.saas.base.bean.CustomLocation;

public class YdParamConfig {

    public static class Builder {
        public Builder setCanUseAndroid(boolean can) {
            return this;
        }

        public Builder setCustomAndroidId(String id) {
            return this;
        }

        public Builder setCanUseMac(boolean can) {
            return this;
        }

        public Builder setCustomMac(String mac) {
            return this;
        }

        public Builder setCanUseIMEI(boolean can) {
            return this;
        }

        public Builder setCustomIMEI(String imei) {
            return this;
        }

        public Builder setCanUseIMSI(boolean can) {
            return this;
        }

        public Builder setCanUseLocation(boolean can) {
            return this;
        }

        public Builder setCustomLocation(CustomLocation location) {
            return this;
        }

        public Builder setCanUseSensor(boolean can) {
            return this;
        }

        public Builder setCanUseOaid(boolean can) {
            return this;
        }

        public Builder setCustomOaid(String oaid) {
            return this;
        }

        public YdParamConfig build() {
            return new YdParamConfig();
        }
    }
}
