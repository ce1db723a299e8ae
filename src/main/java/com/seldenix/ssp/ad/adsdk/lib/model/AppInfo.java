package com.seldenix.ssp.ad.adsdk.lib.model;

/**
 * The app a download ad promotes.
 */
public class AppInfo {
    public String package_name;
    public String name;
    public String icon_url;
    public String appVersion;
    public String developers;
    public String privacyProtocolUrl;
    public String permissionProtocolUrl;
    public String functionDescUrl;

    public String getPackage_name() {
        return package_name;
    }

    public String getName() {
        return name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getPrivacyProtocolUrl() {
        return privacyProtocolUrl;
    }

    public String getPermissionProtocolUrl() {
        return permissionProtocolUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }
}
