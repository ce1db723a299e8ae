// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): the host's privacy settings; toString lists those set.
package com.ubix.ssp.open;

import java.util.Map;
import java.util.TreeMap;

public class UBiXAdPrivacyManager {
    private final Map<String, Object> values;

    private UBiXAdPrivacyManager(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static class Builder {
        private final Map<String, Object> values = new TreeMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setCanUseAndroidId(boolean can) { return put("canUseAndroidId", can); }

        public Builder setCanUsePhoneState(boolean can) { return put("canUsePhoneState", can); }

        public Builder setCanUseLocation(boolean can) { return put("canUseLocation", can); }

        public Builder setCanGetAppList(boolean can) { return put("canGetAppList", can); }

        public Builder setCanUseMacAddress(boolean can) { return put("canUseMacAddress", can); }

        public Builder setCanUseOaid(boolean can) { return put("canUseOaid", can); }

        public Builder setCanUseWifiState(boolean can) { return put("canUseWifiState", can); }

        public Builder setCanUseWriteExternal(boolean can) { return put("canUseWriteExternal", can); }

        public Builder setAndroidId(String androidId) { return put("androidId", androidId); }

        public Builder setMacAddress(String macAddress) { return put("macAddress", macAddress); }

        public Builder setDevImei(String imei) { return put("imei", imei); }

        public Builder setDevOaid(String oaid) { return put("oaid", oaid); }

        public Builder setLocation(double longitude, double latitude) { return put("location", longitude + "," + latitude); }

        public Builder setPersonalizedState(int state) { return put("personalizedState", state); }

        public UBiXAdPrivacyManager build() {
            return new UBiXAdPrivacyManager(values);
        }
    }
}
