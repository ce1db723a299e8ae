package xyz.calretra.amps.init;

import java.util.Map;

import xyz.calretra.amps.config.AMPSPrivacyConfig;

/**
 * What one channel gets for its init: the channel's own app id from the AMPS config, and the
 * host's extras, privacy config and switches.
 */
public class AMPSInitAdapterConfig {
    private final String appId;
    private final Map<String, Map<String, Object>> localExtraMap;
    private final AMPSPrivacyConfig privacyConfig;
    private final boolean debug;
    private final boolean personalRecommend;
    private final String userId;

    public AMPSInitAdapterConfig(String appId, Map<String, Map<String, Object>> localExtraMap,
                                 AMPSPrivacyConfig privacyConfig, boolean debug,
                                 boolean personalRecommend, String userId) {
        this.appId = appId;
        this.localExtraMap = localExtraMap;
        // Channels read the privacy config without a null check, so there is always one.
        this.privacyConfig = privacyConfig != null ? privacyConfig : new AMPSPrivacyConfig();
        this.debug = debug;
        this.personalRecommend = personalRecommend;
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public Map<String, Map<String, Object>> getLocalExtraMap() {
        return localExtraMap;
    }

    public AMPSPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    /** The OAID the host supplies, from its privacy config. */
    public String getCustomOAID() {
        return privacyConfig.getDevOaid();
    }

    public String getUserId() {
        return userId;
    }
}
