// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the app a download ad promotes. The stand-in's ads promote no app.
package com.sigmob.windad.natives;

public abstract class AdAppInfo {
    public abstract String getAppName();

    public abstract String getAuthorName();

    public abstract long getAppSize();

    public abstract String getVersionName();

    public abstract String getDescription();

    public abstract String getDescriptionUrl();

    public abstract String getPermissions();

    public abstract String getPermissionsUrl();

    public abstract String getPrivacyAgreement();

    public abstract String getPrivacyAgreementUrl();
}
