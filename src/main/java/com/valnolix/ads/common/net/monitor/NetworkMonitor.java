package com.valnolix.ads.common.net.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected network.
 */
public final class NetworkMonitor {
    public static volatile NetworkMonitor instance;
    public final Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public static NetworkMonitor getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static boolean isNetworkConnected() {
        NetworkMonitor monitor = instance;
        if (monitor == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
