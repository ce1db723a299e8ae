// Stand-in for the Sigmob ad SDK (com.sigmob.windad): its entry point. init succeeds with a non-empty app id, start once init has
// succeeded; both answer at once.
package com.sigmob.windad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private boolean initialised;
    boolean started;
    /** The resumed Activity, where interstitial and reward videos show. */
    static Activity topActivity;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** True once start has succeeded: then loads are served. */
    public boolean isInit() {
        return started;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void setOAIDCertPem(String pem) {
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void setDebugEnable(boolean enable) {
    }

    public void setUserAge(int age) {
    }

    public void setAdult(boolean adult) {
    }

    public void setIsAgeRestrictedUser(int restricted) {
    }

    public void setUserGDPRConsentStatus(int status) {
    }

    public void setSensorStatus(boolean on) {
    }

    public void init(Context context, WindAdOptions options, OnInitializationListener listener) {
        if (options == null || TextUtils.isEmpty(options.appId)) {
            listener.onInitializationFail("app id is empty");
            return;
        }
        if (!initialised && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity activity) {
                    topActivity = activity;
                }

                public void onActivityPaused(Activity activity) {
                    if (topActivity == activity) topActivity = null;
                }

                public void onActivityCreated(Activity activity, Bundle state) {
                }

                public void onActivityStarted(Activity activity) {
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle state) {
                }

                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        initialised = true;
        listener.onInitializationSuccess();
    }

    public void start(OnStartListener listener) {
        if (!initialised) {
            listener.onStartFail("not initialised");
            return;
        }
        started = true;
        listener.onStartSuccess();
    }
}
