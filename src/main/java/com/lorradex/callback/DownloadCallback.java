package com.lorradex.callback;

/** A part that a download is configured with (DownloadConfigurer). */
public interface DownloadCallback {
}
