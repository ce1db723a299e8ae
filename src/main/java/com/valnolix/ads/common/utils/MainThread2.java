package com.valnolix.ads.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public final class MainThread2 {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
