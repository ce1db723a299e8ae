package com.valnolix.ads.common.cryptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Lowercase hex MD5; "" for null input or when MD5 is unavailable.
 */
public final class Md5Hasher {

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String hash(String text) {
        return md5(text);
    }
}
