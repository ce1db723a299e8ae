package xyz.calretra.amps.init;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import xyz.calretra.amps.config.AMPSPrivacyConfig;

/**
 * What the host hands to AMPSSDK.init: its AMPS app id, the debug switch, extras per channel, the
 * privacy config and the option info, a JSON object that also carries the AMPS config (README,
 * "AMPS config").
 */
public class AMPSInitConfig {
    private final String appId;
    private final boolean debug;
    private final Map<String, Map<String, Object>> localExtraMap;
    private final JSONObject optionInfo;
    private final AMPSPrivacyConfig privacyConfig;

    private AMPSInitConfig(Builder builder) {
        this.appId = builder.appId;
        this.debug = builder.debug;
        this.localExtraMap = builder.localExtraMap;
        this.optionInfo = builder.optionInfo;
        this.privacyConfig = builder.privacyConfig;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public Map<String, Map<String, Object>> getLocalExtraMap() {
        return localExtraMap;
    }

    /** The option info as given; an empty object when none or no valid JSON was given. */
    public JSONObject getOptionInfo() {
        return optionInfo;
    }

    public AMPSPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private Map<String, Map<String, Object>> localExtraMap;
        private JSONObject optionInfo = new JSONObject();
        private AMPSPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder openDebugLog(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLocalExtraMap(Map<String, Map<String, Object>> localExtraMap) {
            this.localExtraMap = localExtraMap;
            return this;
        }

        public Builder setOptionInfoMap(String optionInfoJson) {
            try {
                this.optionInfo = new JSONObject(optionInfoJson);
            } catch (JSONException | NullPointerException e) {
                this.optionInfo = new JSONObject();
            }
            return this;
        }

        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public AMPSInitConfig build() {
            return new AMPSInitConfig(this);
        }
    }
}
