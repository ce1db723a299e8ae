package com.seldenix.ssp.ad.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Turns a text into a key that is safe as a file name and a preference key (URL-safe Base64), and
 * back.
 */
public class KeyUtils {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    public static String decode(String key) {
        return new String(Base64.decode(key, FLAGS), StandardCharsets.UTF_8);
    }
}
