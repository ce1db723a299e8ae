package com.seldenix.ssp.ad.adsdk.lib;

/**
 * Tells the init callback that the SDK is up (posted to the main thread once).
 */
public final class CallbackNotifier implements Runnable {
    public final CallbackAdapter adapter;

    public CallbackNotifier(CallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter != null && adapter.callback != null) {
            adapter.callback.success();
        }
    }
}
