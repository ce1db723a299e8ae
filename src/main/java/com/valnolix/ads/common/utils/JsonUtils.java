/*
 * Blank checks for strings, and conversion of a flat JSON object into a HashMap whose values are
 * all converted to one target type. parseJsonMap iterates the keys and passes each non-null value
 * through convertJsonValue, dropping entries that convert to null. A parse error yields an empty
 * map rather than an exception.
 */
package com.valnolix.ads.common.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class JsonUtils {
    /**
     * "NULL" in any letter case counts as blank; a whitespace-only string such as " " does not.
     */
    public static boolean isBlankOrNull(String text) {
        return text == null || "".equals(text) || "NULL".equalsIgnoreCase(text);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * A key is left out when its conversion fails. For example, with valueClass Integer and a
     * value of "abc", the NumberFormatException is caught in convertJsonValue, null comes back,
     * and the entry is skipped.
     */
    public static HashMap parseJsonMap(String json, Class valueClass) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap();
        }

        try {
            HashMap result = new HashMap();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.opt(key);

                if (value != null && value != JSONObject.NULL) {
                    Object convertedValue = convertJsonValue(value, valueClass);
                    if (convertedValue != null) {
                        result.put(key, convertedValue);
                    }
                }
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap();
        }
    }

    /**
     * Numbers are narrowed through Number methods, so 3.9 converted to Integer gives 3, while the
     * string "3.9" converted to Integer throws and yields null. A string converted to Boolean is
     * true only for "true" in any case. An unsupported target class yields null.
     */
    public static Object convertJsonValue(Object value, Class targetClass) {
        if (value == JSONObject.NULL) {
            return null;
        }

        try {
            if (targetClass == String.class) {
                return String.valueOf(value);
            }

            if (targetClass == Integer.class) {
                if (value instanceof Number) {
                    return ((Number) value).intValue();
                }
                return Integer.valueOf(String.valueOf(value));
            }

            if (targetClass == Long.class) {
                if (value instanceof Number) {
                    return ((Number) value).longValue();
                }
                return Long.valueOf(String.valueOf(value));
            }

            if (targetClass == Double.class) {
                if (value instanceof Number) {
                    return ((Number) value).doubleValue();
                }
                return Double.valueOf(String.valueOf(value));
            }

            if (targetClass == Float.class) {
                if (value instanceof Number) {
                    return ((Number) value).floatValue();
                }
                return Float.valueOf(String.valueOf(value));
            }

            if (targetClass == Boolean.class) {
                if (value instanceof Boolean) {
                    return value;
                }
                return Boolean.valueOf(String.valueOf(value));
            }

            if (targetClass == Object.class) {
                return value;
            }

            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
