// Stand-in for the TopOn (AnyThink) SDK: base of a custom network's init, with its map helpers.
package com.anythink.core.api;

import java.util.Map;

public abstract class ATInitMediation {

    public static int getIntFromMap(Map<String, Object> map, String key, int defValue) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defValue : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static String getStringFromMap(Map<String, Object> map, String key) {
        return getStringFromMap(map, key, "");
    }

    public static String getStringFromMap(Map<String, Object> map, String key, String defValue) {
        Object value = map == null ? null : map.get(key);
        return value == null ? defValue : String.valueOf(value);
    }
}
