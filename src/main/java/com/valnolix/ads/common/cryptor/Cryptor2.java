package com.valnolix.ads.common.cryptor;

import com.valnolix.ads.common.utils.CryptoUtils;

import java.nio.charset.StandardCharsets;

/**
 * Stored-value side of the same cipher as Cryptor (key shared), under the names the callers use.
 */
public final class Cryptor2 {

    public static final byte[] key = CryptoUtils.md5Key().getBytes(StandardCharsets.UTF_8);

    public static String encode(String plain) {
        return Cryptor.encrypt(plain);
    }

    public static String encrypt(String plain) {
        return Cryptor.encrypt(plain);
    }

    public static String decode(String text) {
        return Cryptor.decrypt(text);
    }

    public static String decrypt(String text) {
        return Cryptor.decrypt(text);
    }
}
