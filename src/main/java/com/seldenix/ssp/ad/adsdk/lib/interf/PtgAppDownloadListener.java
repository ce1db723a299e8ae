package com.seldenix.ssp.ad.adsdk.lib.interf;

/**
 * Download progress of a download ad's app.
 */
public interface PtgAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currentBytes, String fileName);

    void onDownloadPaused(long totalBytes, long currentBytes, String fileName);

    void onDownloadFailed(String fileName);

    void onDownloadCancel();

    void onDownloadFinished(String fileName);

    void onInstalled(String packageName);
}
