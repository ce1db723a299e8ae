package xyz.calretra.common.v2.persistent.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Static reads and writes of named SharedPreferences files.
 */
public final class CommonSpHelper {

    private static final String BASIC_SP_FILE_FORMAT = "calretra_basic_%s";

    private CommonSpHelper() {
    }

    private static SharedPreferences sp(Context context, String spFileName) {
        return context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
    }

    /**
     * The SDK's basic file for an app id, e.g. "calretra_basic_k1".
     */
    public static String getBasicSPFile(String appId) {
        return String.format(BASIC_SP_FILE_FORMAT, appId);
    }

    public static Map<String, ?> getAll(Context context, String spFileName) {
        return sp(context, spFileName).getAll();
    }

    public static boolean containKey(Context context, String spFileName, String key) {
        return sp(context, spFileName).contains(key);
    }

    public static void putString(Context context, String spFileName, String key, String value) {
        sp(context, spFileName).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String spFileName, String key, boolean value) {
        sp(context, spFileName).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String spFileName, String key, long value) {
        sp(context, spFileName).edit().putLong(key, value).apply();
    }

    /**
     * Written at once; false when the write failed.
     */
    public static boolean putStringSet(Context context, String spFileName, String key, Set<String> value) {
        return sp(context, spFileName).edit().putStringSet(key, value).commit();
    }

    public static String getString(Context context, String spFileName, String key, String defaultValue) {
        return sp(context, spFileName).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String spFileName, String key) {
        return sp(context, spFileName).getBoolean(key, false);
    }

    public static long getLong(Context context, String spFileName, String key, long defaultValue) {
        return sp(context, spFileName).getLong(key, defaultValue);
    }

    public static Set<String> getStringSet(Context context, String spFileName, String key) {
        return sp(context, spFileName).getStringSet(key, null);
    }
}
