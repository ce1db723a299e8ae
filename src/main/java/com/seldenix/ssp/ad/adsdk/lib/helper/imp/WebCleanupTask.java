/*
 * Turns off JavaScript on the loader's web view, then posts the loader's timeout task to the main
 * handler, wrapped in SafeRunnable and delayed by the loader's QA delay.
 */
package com.seldenix.ssp.ad.adsdk.lib.helper.imp;

import com.seldenix.ssp.ad.IoThreadPool;
import com.seldenix.ssp.ad.SafeRunnable;
import com.seldenix.ssp.ad.ThreadUtils;
import com.seldenix.ssp.ad.TimeoutTask;

public final class WebCleanupTask implements Runnable {
    public final WebManager$1 client;

    public WebCleanupTask(WebManager$1 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // The view and its settings are both null-checked because the loader's view is only
        // assigned once load runs.
        if (this.client.loader.webView != null && this.client.loader.webView.getSettings() != null) {
            this.client.loader.webView.getSettings().setJavaScriptEnabled(false);
        }

        TimeoutTask timeoutTask = this.client.loader.timeoutTask;
        // This reads the raw qaDelay field, so it lies in 500..5000 ms only if clampQaDelay has
        // already run on this loader.
        long delay = this.client.loader.qaDelay;
        if (timeoutTask != null) {
            ThreadUtils.mainHandler.postDelayed(new SafeRunnable(timeoutTask), delay);
        } else {
            IoThreadPool executor = ThreadUtils.executor;
        }

    }
}
