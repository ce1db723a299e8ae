// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): device data the host gives instead of the
// SDK reading it; each default gives none.
package com.ja.adx.qiming.config;

public abstract class CustomController {
    public String getDevImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public String getDevVaid() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public LocationProvider getLocation() {
        return null;
    }
}
