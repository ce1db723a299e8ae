package com.seldenix.ssp.ad.core.internal;

import android.app.Application;

/**
 * The application the YT SDK runs in: the one init was given, else the process's current one.
 */
public class SDKApplicationUtils {
    private static final SDKApplicationUtils instance = new SDKApplicationUtils();
    private Application application;

    public static SDKApplicationUtils getInstance() {
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
            }
        }
        return application;
    }
}
