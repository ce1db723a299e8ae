// Stand-in for the FunLink ad SDK (com.fl.saas): the app behind a download ad.
package com.fl.saas.api.mixNative;

public class AdAppInfo {
    public String getAppName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getPublisher() {
        return "";
    }

    public String getFunctionUrl() {
        return "";
    }

    public String getAppPermissionUrl() {
        return "";
    }

    public String getAppPrivacyUrl() {
        return "";
    }
}
