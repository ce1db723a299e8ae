package xyz.calretra.ad.publish;

import java.util.Map;

/**
 * The ASNP SDK's init settings, made with the Builder.
 */
public class ASNPInitConfig {

    private final String appId;
    private final String userId;
    private final String currency;
    private final int countryCN;
    private final boolean isTestAd;
    private final boolean useHttps;
    private final boolean supportSensor;
    private final boolean canUseOAID;
    private final String customOAID;
    private final int ccpa;
    private final int coppa;
    private final int gdpr;
    private final Map<String, String> optionFields;

    private ASNPInitConfig(Builder builder) {
        appId = builder.appId;
        userId = builder.userId;
        currency = builder.currency;
        countryCN = builder.countryCN;
        isTestAd = builder.isTestAd;
        useHttps = builder.useHttps;
        supportSensor = builder.supportSensor;
        canUseOAID = builder.canUseOAID;
        customOAID = builder.customOAID;
        ccpa = builder.ccpa;
        coppa = builder.coppa;
        gdpr = builder.gdpr;
        optionFields = builder.optionFields;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * A DeviceInfoConstants.CountryType code.
     */
    public int getCountryCN() {
        return countryCN;
    }

    public boolean getIsTestAd() {
        return isTestAd;
    }

    public boolean isUseHttps() {
        return useHttps;
    }

    public boolean isSupportSensor() {
        return supportSensor;
    }

    public boolean canUseOAIDInfo() {
        return canUseOAID;
    }

    public String getCustomOAID() {
        return customOAID;
    }

    /** 1 when the user agreed, else 0; likewise COPPA and GDPR. */
    public int getCCPAAuthorise() {
        return ccpa;
    }

    public int getCOPPAAuthorise() {
        return coppa;
    }

    public int getGDPRAuthorise() {
        return gdpr;
    }

    /**
     * Extra fields, id to name; may be null.
     */
    public Map<String, String> getOptionFields() {
        return optionFields;
    }

    public static class Builder {
        private String appId = "";
        private String userId = "";
        private String currency = "CNY";
        private int countryCN = 1;
        private boolean isTestAd;
        private boolean useHttps = true;
        private boolean supportSensor = true;
        private boolean canUseOAID = true;
        private String customOAID = "";
        private int ccpa;
        private int coppa;
        private int gdpr;
        private Map<String, String> optionFields;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder setCountryCN(int countryCN) {
            this.countryCN = countryCN;
            return this;
        }

        public Builder setTestAd(boolean isTestAd) {
            this.isTestAd = isTestAd;
            return this;
        }

        public Builder setUseHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder setSupportSensor(boolean supportSensor) {
            this.supportSensor = supportSensor;
            return this;
        }

        public Builder setCanUseOAID(boolean canUseOAID) {
            this.canUseOAID = canUseOAID;
            return this;
        }

        public Builder setCustomOAID(String customOAID) {
            this.customOAID = customOAID;
            return this;
        }

        public Builder setPrivacy(int ccpa, int coppa, int gdpr) {
            this.ccpa = ccpa;
            this.coppa = coppa;
            this.gdpr = gdpr;
            return this;
        }

        public Builder setOptionFields(Map<String, String> optionFields) {
            this.optionFields = optionFields;
            return this;
        }

        public ASNPInitConfig build() {
            return new ASNPInitConfig(this);
        }
    }
}
