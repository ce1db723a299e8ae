package com.sy.adsdk.api.ad;

/**
 * Progress of the app download a download ad starts.
 */
public interface SYDownloadListener {
    void onDownloadStart();

    void onDownloadUpdate(long sum, long written);

    void onDownloadPaused();

    void onDownloadFailed();

    void onDownloadCompleted();

    void onInstalled();
}
