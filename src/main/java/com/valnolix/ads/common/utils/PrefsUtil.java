package com.valnolix.ads.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 * 提供SharedPreferences常用操作的便捷方法
 */
public final class PrefsUtil {

    /**
     * 获取SharedPreferences字符串值
     * @param context 应用上下文
     * @param key 键名
     * @return 存储的字符串值，如果不存在则返回空字符串
     */
    public static String getPrefsString(Context context, String key) {
        // This reads the same "valnolix_sp" file that the OAID cache uses; context must not be null.
        SharedPreferences sharedPreferences = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }
}
