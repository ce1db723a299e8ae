package xyz.calretra.amps.ad.unified.inter;

/** The app a download ad promotes. */
public interface AMPSAppDetail {
    String getAppName();

    String getAppPackageName();

    String getAppDeveloper();

    String getAppVersion();

    String getAppIconUrl();

    String getAppSize();

    String getAppDescription();

    String getAppPermissionInfo();

    String getAppPrivacyPolicy();

    String getAppPrice();

    String getAppScore();

    String getDownloadCountDesc();
}
