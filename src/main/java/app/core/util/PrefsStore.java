/*
 * Wraps one SharedPreferences file behind a lazily created singleton. init must run with a context
 * before reads return stored values; until then, reads return the given default and writes are
 * dropped.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * <p>缓存服务器配置。</p>
 */
public class PrefsStore {

    public SharedPreferences prefs;

    public static volatile PrefsStore instance;

    public static PrefsStore getInstance() {
        // Double-checked locking on the volatile field ensures only one instance is published
        // across threads.
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        if (TextUtils.isEmpty(key) || isNotInitialized()) {
            return defaultValue;
        }
        return prefs.getString(key, defaultValue);
    }

    public void init(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        int mode = 0;
        initWithName(context, "yt_multi_adn", mode);
    }

    public void initWithName(Context context, String name, int mode) {
        // Only the first call opens a file; later calls, even with another name or a null context,
        // return without effect.
        if (prefs == null) {
            synchronized (this) {
                if (prefs == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("Context cannot be null");
                    }
                    Context appContext = context.getApplicationContext();
                    prefs = appContext.getSharedPreferences(name, mode);
                }
            }
        }
    }

    public final boolean isNotInitialized() {
        return prefs == null;
    }

    public void putString2(String key, String value) {
        if (TextUtils.isEmpty(key) || isNotInitialized()) {
            return;
        }
        try {
            // commit writes synchronously on the calling thread, unlike remove2, which uses apply
            // and returns before the write reaches disk.
            prefs.edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove2(String key) {
        if (!TextUtils.isEmpty(key) && !isNotInitialized()) {
            prefs.edit().remove(key).apply();
        }
    }
}
