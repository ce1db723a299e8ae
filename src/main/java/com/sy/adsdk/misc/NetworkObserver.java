package com.sy.adsdk.misc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current connection type: "wifi", "mobile", another type's name, or "" when offline or
 * unknown.
 */
public final class NetworkObserver {
    private static final NetworkObserver instance = new NetworkObserver();

    public volatile String connType = "";

    public static NetworkObserver getInstance() {
        return instance;
    }

    public void refresh() {
        String type = "";
        try {
            Context context = AppContextHolder.instance.getContext();
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    type = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                            : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile"
                            : info.getTypeName();
                }
            }
        } catch (Throwable ignored) {
        }
        connType = type;
    }
}
