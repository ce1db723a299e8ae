package com.seldenix.ssp.ad;

import android.app.Activity;

/**
 * Follows a jump from an ad to another app: whether the user left (notifyLeave, once) or came
 * back (notifyReturn with resultCode), for the ad's callback.
 */
public final class AdController {
    public static final int LEFT = 1;

    public ResultCallback listener;
    public AdData adData;
    public volatile boolean paused;
    public volatile boolean stopped;
    public volatile boolean pendingResult = true;
    public volatile int resultCode;

    public AdController(AdData adData, ResultCallback listener) {
        this.adData = adData;
        this.listener = listener;
    }

    public void notifyLeave() {
        if (listener != null) {
            listener.onResult(LEFT, 0, "left for " + (adData == null ? null : adData.getAdId()));
        }
    }

    public void notifyReturn(Activity activity) {
        if (listener != null) {
            listener.onResult(resultCode, 0, "returned");
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
