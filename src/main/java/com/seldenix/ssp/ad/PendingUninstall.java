package com.seldenix.ssp.ad;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * The download bridges of the open reward pages (by encrypted download URL), and the pending
 * uninstall check.
 */
public abstract class PendingUninstall {
    public static final HashMap downloadBridges = new HashMap();
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final UninstallCheckTask checkTask = new UninstallCheckTask();
}
