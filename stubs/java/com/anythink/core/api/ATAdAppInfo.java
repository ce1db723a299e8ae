// Stand-in for the TopOn (AnyThink) SDK: the app a native download ad promotes, as a network describes it.
package com.anythink.core.api;

public abstract class ATAdAppInfo {
    public abstract String getAppName();

    public abstract String getAppPackageName();

    public abstract String getAppVersion();

    public abstract String getPublisher();

    public abstract String getAppPermissonUrl();

    public abstract String getAppPrivacyUrl();

    public abstract String getDownloadCount();

    public abstract long getAppSize();
}
