package com.seldenix.ssp.ad.config;

/**
 * Device values the host hands the ADX SDK in place of reading them itself; null: none.
 */
public abstract class CustomController {
    public LocationProvider getLocation() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }
}
