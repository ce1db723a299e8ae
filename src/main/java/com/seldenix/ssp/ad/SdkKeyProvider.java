package com.seldenix.ssp.ad;

/**
 * The key of the parameters the SDK hides in its own ads (encryptedParam): the media secret.
 */
public abstract class SdkKeyProvider {

    public static String getKey() {
        return KeyBuilder.buildKey();
    }
}
