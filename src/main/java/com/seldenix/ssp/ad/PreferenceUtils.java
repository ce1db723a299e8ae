package com.seldenix.ssp.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's prefs (file hx_sdk_config). A value put here is read back at once from fallbackCache
 * (per file) while a Save*Task writes it in the background; a failed write drops it again.
 */
public abstract class PreferenceUtils {
    public static final String NAME = "hx_sdk_config";

    public static final Map<String, Map<String, Object>> fallbackCache = new ConcurrentHashMap<>();

    /**
     * null without a context.
     */
    public static SharedPreferences getPreferences(Context context, String name) {
        if (context == null) {
            return null;
        }
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void save(SharedPreferences.Editor editor) {
        editor.apply();
    }

    private static Map<String, Object> cache(String name) {
        Map<String, Object> cache = fallbackCache.get(name);
        if (cache == null) {
            fallbackCache.putIfAbsent(name, new ConcurrentHashMap<String, Object>());
            cache = fallbackCache.get(name);
        }
        return cache;
    }

    /**
     * "" when unset or without a context.
     */
    public static String getString(Context context, String key) {
        Object cached = cache(NAME).get(key);
        if (cached instanceof String) {
            return (String) cached;
        }
        SharedPreferences sp = getPreferences(context, NAME);
        return sp == null ? "" : sp.getString(key, "");
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        if (value == null) {
            cache(NAME).remove(key);
        } else {
            cache(NAME).put(key, value);
        }
        ThreadUtils.runBackground(new SaveStringTask(context, key, value));
    }

    public static void putLong(Context context, String key, long value) {
        cache(NAME).put(key, value);
        ThreadUtils.runBackground(new SaveLongTask(context, key, value));
    }
}
