package com.seldenix.ssp.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread.
 */
public abstract class MainThreadHandler {
    public static final Handler instance = new Handler(Looper.getMainLooper());
}
