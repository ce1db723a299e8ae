package com.valnolix.ads.common.cryptor;

/**
 * The key of the SDK's cipher, shared with Cryptor2.
 */
public final class CipherKeys {
    public static final byte[] key = Cryptor2.key;
}
