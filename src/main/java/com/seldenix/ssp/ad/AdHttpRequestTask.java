package com.seldenix.ssp.ad;

/**
 * Runs one request through the tracking client.
 */
public final class AdHttpRequestTask implements Runnable {
    public final AdHttpRequest request;

    public AdHttpRequestTask(AdHttpRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        TrackingRequests.client.execute(request);
    }
}
