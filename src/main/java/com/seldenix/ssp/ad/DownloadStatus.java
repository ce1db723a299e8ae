package com.seldenix.ssp.ad;

import java.io.Serializable;

/**
 * Where a download stands: 47 waiting (for its metadata), 42 running, 45 paused (failed, may run
 * again), 48 done.
 */
public final class DownloadStatus implements Serializable {
    public static final int RUNNING = 42;
    public static final int PAUSED = 45;
    public static final int WAITING = 47;
    public static final int DONE = 48;

    public int code = WAITING;
    public long totalBytes;
    public long currentBytes;
}
