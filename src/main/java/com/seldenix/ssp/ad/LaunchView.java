package com.seldenix.ssp.ad;

import android.app.Activity;

/**
 * The trampoline page's content for one ad: its controller.
 */
public final class LaunchView {
    public final Activity activity;
    public AdController controller;

    public LaunchView(Activity activity, AdData adInfo, ResultCallback callback) {
        this.activity = activity;
        this.controller = new AdController(adInfo, callback);
    }
}
