/*
 * Reads Android system properties to tell which vendor ROM the device runs. It uses reflection on
 * the hidden android.os.SystemProperties class. Each of the three checks asks getString for three
 * property keys and returns true as soon as one of them yields a non-null, non-empty value.
 * getString loads the class through the given Context's class loader and calls its static
 * get(String). Any failure there yields the empty string, so the check treats that key as unset.
 * Nothing is cached, so every call reads the properties again.
 */
package com.dralenex.huawei_push;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 读取系统属性，用于判断 ROM 类型。
 */
public class SystemPropertiesProxy {

    /**
     * @param context c
     * @return 是否 EMUI
     */
    public static boolean isEMUI(Context context) {
        // && binds tighter than ||, so each line is a (not null and not empty) pair for one key,
        // and the first true pair stops evaluation. Each pair can call getString twice for the
        // same key.
        return getString(context, KEY_EMUI_VERSION_CODE) != null && !getString(context, KEY_EMUI_VERSION_CODE).equals("")
                || getString(context, KEY_EMUI_API_LEVEL) != null && !getString(context, KEY_EMUI_API_LEVEL).equals("")
                || getString(context, KEY_EMUI_CONFIG_HW_SYS_VERSION) != null && !getString(context, KEY_EMUI_CONFIG_HW_SYS_VERSION).equals("");
    }

    /**
     * @param context c
     * @return 是否 Flyme
     */
    public static boolean isFlyme(Context context) {
        // Same pattern as isEMUI, using the three Flyme keys.
        return getString(context, KEY_FLYME_ICON_FALG) != null && !getString(context, KEY_FLYME_ICON_FALG).equals("")
                || getString(context, KEY_FLYME_SETUP_FALG) != null && !getString(context, KEY_FLYME_SETUP_FALG).equals("")
                || getString(context, KEY_FLYME_PUBLISH_FALG) != null && !getString(context, KEY_FLYME_PUBLISH_FALG).equals("");
    }

    /**
     * @param context c
     * @return 是否 MIUI
     */
    public static boolean isMIUI(Context context) {
        // Same pattern as isEMUI, using the three MIUI keys.
        return getString(context, KEY_MIUI_VERSION_CODE) != null && !getString(context, KEY_MIUI_VERSION_CODE).equals("")
                || getString(context, KEY_MIUI_VERSION_NAME) != null && !getString(context, KEY_MIUI_VERSION_NAME).equals("")
                || getString(context, KEY_MIUI_INTERNAL_STORAGE) != null && !getString(context, KEY_MIUI_INTERNAL_STORAGE).equals("");
    }

    /**
     * 获取属性
     * @param context c
     * @param key 属性
     * @return value
     */
    private static String getString(Context context, String key) {
        // The empty default is returned when reflection fails, so a lookup error is treated the
        // same as a property that is not set.
        String str = "";
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");

            @SuppressWarnings("unchecked")
            Method method = SystemProperties.getMethod("get", new Class[]{String.class});
            Object[] params = new Object[]{new String(key)};
            // get is static, so Method.invoke ignores the receiver, and passing the Class object
            // as the target is accepted.
            str = (String) method.invoke(SystemProperties, params);
        } catch (Exception ignored) {
        }

        return str;
    }

    /**
     * Property names that getString looks up. Each ROM check uses its own group of three.
     */
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
    private static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";
    private static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    private static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

}
