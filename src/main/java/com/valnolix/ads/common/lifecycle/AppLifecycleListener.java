package com.valnolix.ads.common.lifecycle;

import android.app.Activity;

/**
 * Per-activity times: a visible session ended after the given ms (pause), and the activity came
 * back after being away for the given ms (resume).
 */
public interface AppLifecycleListener {
    void onSessionEnded(Activity activity, long sessionDuration);

    void onSessionTimeCalculated(Activity activity, long sessionDuration);
}
