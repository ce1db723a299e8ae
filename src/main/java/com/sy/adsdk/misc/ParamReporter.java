package com.sy.adsdk.misc;

import android.content.Context;

/**
 * Keeps the host app's switches in the SDK's preferences, where the plugin and later starts read
 * them.
 */
public final class ParamReporter {
    public static final ParamReporter instance = new ParamReporter();

    public void put(Context context, String key, Object value) {
        SharedPrefs.put(context, key, value);
    }
}
