/*
 * Writes one string to the fixed "hx_sdk_config" preferences through PreferenceUtils, meant to run
 * as a task. If the write throws, the key is dropped from that file's entry in
 * PreferenceUtils.fallbackCache, when such an entry exists.
 */
package com.seldenix.ssp.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * String 值存储任务
 */
public final class SaveStringTask implements Runnable {
    public final Context context;
    public final String prefsName;
    public final String key;
    public final String value;

    public SaveStringTask(Context context, String key, String value) {
        this.context = context;
        // The file name is fixed, so callers choose only the key and value.
        this.prefsName = "hx_sdk_config";
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        SharedPreferences sp = PreferenceUtils.getPreferences(context, prefsName);
        // Without preferences, nothing is written and the cache is left alone.
        if (sp == null) return;
        try {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            PreferenceUtils.save(editor);
        } catch (Exception e) {
            e.getMessage();
            Map cache = (Map) PreferenceUtils.fallbackCache.get(prefsName);
            if (cache != null) {
                cache.remove(key);
            }
        }
    }
}
