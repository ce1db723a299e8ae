/*
 * Callback contract for reporting a download's state changes and byte progress.
 */
package com.seldenix.ssp.ad;

public abstract class DownloadProgressListener {
    public abstract void onStatusChanged(int state);

    public abstract void onProgress(long downloadedBytes, long totalBytes);
}
