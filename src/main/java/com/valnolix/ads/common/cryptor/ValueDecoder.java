package com.valnolix.ads.common.cryptor;

/**
 * Reads values stored through Cryptor2 (same cipher).
 */
public final class ValueDecoder {

    public static String decode(String text) {
        return Cryptor.decrypt(text);
    }
}
