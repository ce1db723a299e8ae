package com.seldenix.ssp.ad;

/**
 * Encrypts a hidden ad parameter with the protocol cipher.
 */
public abstract class PrKeyHandler {

    public static String encrypt(String s, String key) {
        return AdEncryptor.encrypt(s, key);
    }
}
