// Stand-in for the Fission ad SDK (com.zm.fissionsdk): which device data the SDK may read.
package com.zm.fissionsdk.api;

public final class FissionSensitivityController {

    public static final class Builder {
        public Builder setCanGetAndroidId(boolean can) {
            return this;
        }

        public Builder setCanGetOaid(boolean can) {
            return this;
        }

        public Builder setCanGetLocation(boolean can) {
            return this;
        }

        public Builder setCanReadPhoneState(boolean can) {
            return this;
        }

        public Builder setCanGetNetworkState(boolean can) {
            return this;
        }

        public Builder setCanGetAppList(boolean can) {
            return this;
        }

        public FissionSensitivityController build() {
            return new FissionSensitivityController();
        }
    }
}
