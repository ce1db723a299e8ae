package com.seldenix.ssp.ad;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The device's web User-Agent, fetched once (UserAgentTask) and kept.
 */
public abstract class UserAgentProvider {
    public static volatile String cachedUserAgent;
    public static final AtomicInteger attemptCount = new AtomicInteger();
    public static final AtomicBoolean requesting = new AtomicBoolean();

    /**
     * Hands a fetched (or, after failure, empty) User-Agent to the config that waits for it.
     */
    public static void notifyUserAgent(UserAgentConfig target, String userAgent) {
        if (target != null) {
            target.userAgent = userAgent;
        }
    }
}
