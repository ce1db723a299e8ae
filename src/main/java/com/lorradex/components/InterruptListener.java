package com.lorradex.components;

/** A part that a download is configured with (DownloadConfigurer). */
public interface InterruptListener {
}
