package com.seldenix.ssp.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Runs a task when the reward page it is attached to comes back to the front (e.g. after the user
 * left for a landing page).
 */
public final class RewardHelper {
    private Activity activity;
    private Application.ActivityLifecycleCallbacks callbacks;

    public void attach(final Activity page, final Runnable onReturn) {
        activity = page;
        callbacks = new Application.ActivityLifecycleCallbacks() {
            private boolean left;

            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) {
                if (a == page && left) {
                    left = false;
                    onReturn.run();
                }
            }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) {
                if (a == page) {
                    left = true;
                }
            }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        };
        page.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public void detach() {
        if (activity != null && callbacks != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
        activity = null;
        callbacks = null;
    }
}
