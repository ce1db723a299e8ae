package com.valnolix.ads.common.oaid;

import java.lang.reflect.Method;

/**
 * Reads android.os.SystemProperties by reflection; def when absent or unreadable.
 */
public final class SystemPropertyUtil {

    public static String get(String key, String def) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Throwable e) {
            return def;
        }
    }
}
