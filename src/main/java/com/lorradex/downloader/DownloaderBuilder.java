package com.lorradex.downloader;

/** A part that a download is configured with (DownloadConfigurer). */
public interface DownloaderBuilder {
}
