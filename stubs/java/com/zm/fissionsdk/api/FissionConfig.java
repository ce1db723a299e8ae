// Stand-in for the Fission ad SDK (com.zm.fissionsdk): the init settings.
package com.zm.fissionsdk.api;

import com.zm.fissionsdk.api.interfaces.IFissionRuntime;
import com.zm.fissionsdk.api.interfaces.IFissionWxMiniProgramListener;

import java.util.HashMap;
import java.util.Map;

public final class FissionConfig {
    final String appId;
    final String token;
    final Map<String, Object> globalConfig;

    FissionConfig(Builder builder) {
        appId = builder.appId;
        token = builder.token;
        globalConfig = builder.globalConfig;
    }

    public static final class Builder {
        private String appId;
        private String token;
        private final Map<String, Object> globalConfig = new HashMap<>();

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setAllowShowNotification(boolean allow) {
            return this;
        }

        public Builder setWxMiniProgramListener(IFissionWxMiniProgramListener listener) {
            return this;
        }

        public Builder setShowDownloadToast(boolean show) {
            return this;
        }

        public Builder setFissionRuntime(IFissionRuntime runtime) {
            return this;
        }

        public Builder setSensitivityController(FissionSensitivityController controller) {
            return this;
        }

        public Builder addGlobalConfig(String key, Object value) {
            globalConfig.put(key, value);
            return this;
        }

        public Builder setSupportMultiProcess(boolean support) {
            return this;
        }

        public FissionConfig build() {
            return new FissionConfig(this);
        }
    }
}
