package com.seldenix.ssp.ad.core.internal;

/**
 * Device values the host allows the YT SDK to use. The OAID is the one init was handed when OAID
 * use is allowed; "" without one.
 */
public class SDKSensitiveInfoManager {
    private static final SDKSensitiveInfoManager instance = new SDKSensitiveInfoManager();
    private String oaid;

    public static SDKSensitiveInfoManager getInstance() {
        return instance;
    }

    public void setOAID(String oaid) {
        this.oaid = oaid;
    }

    public String getOAID() {
        return oaid == null ? "" : oaid;
    }
}
