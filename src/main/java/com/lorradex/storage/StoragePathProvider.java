package com.lorradex.storage;

/** A part that a download is configured with (DownloadConfigurer). */
public interface StoragePathProvider {
}
