package com.seldenix.ssp.ad;

/**
 * The disk-cache name of a cache key (a URL): its encrypted form, safe as a file name.
 */
public abstract class CacheKeys {

    public static String normalize(String key) {
        return AdEncryptor.encrypt(key);
    }
}
