package com.seldenix.ssp.ad;

/**
 * Stands for the decryptor of the SDK's built-in default policy, which this build does not have:
 * it hands back what it is given, so that fallback yields no config.
 */
public abstract class Decryptor {

    public static String decrypt(String hex) {
        return hex;
    }
}
