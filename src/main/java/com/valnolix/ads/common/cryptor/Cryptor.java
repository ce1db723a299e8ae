package com.valnolix.ads.common.cryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The SDK's one reversible cipher for request/response bodies and stored values: a 4-byte MD5 tag
 * of the text, then the text XORed with the key, as URL-safe base64 without padding. Input that
 * is not such a ciphertext (a tag that does not match) is handed back as it is.
 */
public final class Cryptor {

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        byte[] tag = tag(data);
        byte[] out = new byte[tag.length + data.length];
        System.arraycopy(tag, 0, out, 0, tag.length);
        System.arraycopy(xor(data), 0, out, tag.length, data.length);
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            byte[] raw = Base64.decode(text.trim(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            if (raw.length < 4) {
                return text;
            }
            byte[] data = xor(Arrays.copyOfRange(raw, 4, raw.length));
            if (!Arrays.equals(Arrays.copyOf(raw, 4), tag(data))) {
                return text;
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    static byte[] xor(byte[] data) {
        byte[] key = Cryptor2.key;
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    static byte[] tag(byte[] data) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("MD5").digest(data), 4);
        } catch (Exception e) {
            return new byte[4];
        }
    }
}
