package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.ptgapi.activity.PtgLaunchActivity;

/**
 * Closes a trampoline page that is still up after its wait.
 */
public final class LaunchTimeout implements Runnable {
    public final PtgLaunchActivity activity;

    public LaunchTimeout(PtgLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
