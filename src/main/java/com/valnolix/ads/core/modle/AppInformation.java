package com.valnolix.ads.core.modle;

/**
 * The advertised app's compliance info (download ads).
 */
public final class AppInformation {
    public String appPackageName;
    public String appDesc;
    public String appVersion;
    public String permissionLink;
    public String privacyAgreement;
    public String publisher;

    public String getAppPackageName() { return appPackageName; }

    public String getAppDesc() { return appDesc; }

    public String getAppVersion() { return appVersion; }

    public String getPermissionLink() { return permissionLink; }

    public String getPrivacyAgreement() { return privacyAgreement; }

    public String getPublisher() { return publisher; }
}
