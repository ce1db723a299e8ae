package com.sy.adsdk.misc;

import java.util.UUID;

public final class RequestIdGenerator {
    /**
     * A random id, 32 hex digits.
     */
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
