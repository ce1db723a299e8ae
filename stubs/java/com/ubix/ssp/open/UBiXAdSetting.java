// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): launch settings.
package com.ubix.ssp.open;

public class UBiXAdSetting {
    final UBiXAdPrivacyManager privacyManager;

    private UBiXAdSetting(UBiXAdPrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
    }

    public static class Builder {
        private UBiXAdPrivacyManager privacyManager;

        public Builder setPrivacyManager(UBiXAdPrivacyManager privacyManager) {
            this.privacyManager = privacyManager;
            return this;
        }

        public UBiXAdSetting build() {
            return new UBiXAdSetting(privacyManager);
        }
    }
}
