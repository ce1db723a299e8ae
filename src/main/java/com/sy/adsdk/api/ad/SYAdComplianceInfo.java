package com.sy.adsdk.api.ad;

/**
 * The app facts a download ad must show: name, version, developer and its policy pages.
 */
public class SYAdComplianceInfo {
    private final String appName;
    private final String appVersion;
    private final String developer;
    private final String descUrl;
    private final String privacyUrl;
    private final String permissionUrl;

    public SYAdComplianceInfo(String appName, String appVersion, String developer, String descUrl,
                              String privacyUrl, String permissionUrl) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.developer = developer;
        this.descUrl = descUrl;
        this.privacyUrl = privacyUrl;
        this.permissionUrl = permissionUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }
}
