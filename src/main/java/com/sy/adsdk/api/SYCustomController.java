package com.sy.adsdk.api;

import java.util.List;

/**
 * Privacy switches of the host app. Each may be overridden; by default the SDK may use a source
 * but is handed no value for it, so it reads the value itself.
 */
public class SYCustomController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseIPAddress() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public SYLocation getSYLocation() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanReadApplist() {
        return true;
    }

    public List<String> getApplist() {
        return null;
    }
}
