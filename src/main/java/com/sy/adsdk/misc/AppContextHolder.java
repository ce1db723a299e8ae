package com.sy.adsdk.misc;

import android.content.Context;

/**
 * The application context, kept from SYAdSdk.init.
 */
public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    private volatile Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
