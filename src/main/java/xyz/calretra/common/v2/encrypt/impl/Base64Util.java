package xyz.calretra.common.v2.encrypt.impl;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 over UTF-8 text.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encodeToString(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Null for empty or malformed input.
     */
    public static String decodeToString(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        return decodeToString(base64.getBytes(StandardCharsets.UTF_8));
    }

    public static String decodeToString(byte[] base64) {
        if (base64 == null || base64.length == 0) {
            return null;
        }
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
