/*
 * Static wrappers that route each shared-preference read and write to CommonSpHelper, with the
 * file name passed on every call, plus two file-name builders tied to the API key. Callers pick a
 * file, usually from getSpFileName or getBasicSpFile, and pass that same name to the save and get
 * methods so values are read back from where they were written.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.Map;
import java.util.Set;

import xyz.calretra.common.v2.persistent.sp.CommonSpHelper;

public final class AdSpHelper {

    public static Map<String, ?> getAllSpValues(Context context, String spFileName) {
        return CommonSpHelper.getAll(context, spFileName);
    }

    public static void saveString(Context context, String spFileName, String key, String value) {
        CommonSpHelper.putString(context, spFileName, key, value);
    }

    /**
     * 保存boolean
     */
    public static void saveBoolean(Context context, String spFileName, String key, boolean value) {
        CommonSpHelper.putBoolean(context, spFileName, key, value);
    }

    /**
     * 保存long
     */
    public static void saveLong(Context context, String spFileName, String key, long value) {
        CommonSpHelper.putLong(context, spFileName, key, value);
    }

    /**
     * 保存stringSet
     */
    public static boolean saveStringSet(Context context, String spFileName, String key, Set<String> value) {
        // Unlike the other savers, it passes CommonSpHelper's boolean result back to the caller.
        return CommonSpHelper.putStringSet(context, spFileName, key, value);
    }

    public static boolean getBoolean(Context context, String spFileName, String key) {
        return CommonSpHelper.getBoolean(context, spFileName, key);
    }

    public static String getString(Context context, String spFileName, String key, String defaultValue) {
        return CommonSpHelper.getString(context, spFileName, key, defaultValue);
    }

    /**
     * Read once, when the class is initialised, so both file-name builders keep this key for the
     * life of the process even if AdUtils later returns another.
     */
    private static final String appId = AdUtils.getApiKey();

    /**
     * 获取sp文件名, 包含key
     */
    public static String getSpFileName() {
        // E.g. an API key "k1" gives "asnp_cfg_k1"; a null key gives "asnp_cfg_null" through
        // String.format.
        return String.format("asnp_cfg_%s", appId);
    }

    public static long getLong(Context context, String spFileName, String key, long defaultV) {
        return CommonSpHelper.getLong(context, spFileName, key, defaultV);
    }

    public static boolean containsKey(Context context, String spFileName, String key) {
        return CommonSpHelper.containKey(context, spFileName, key);
    }

    public static String getBasicSpFile() {
        return CommonSpHelper.getBasicSPFile(appId);
    }

    public static Set<String> getStringSet(Context context, String spFileName, String key) {
        return CommonSpHelper.getStringSet(context, spFileName, key);
    }
}
