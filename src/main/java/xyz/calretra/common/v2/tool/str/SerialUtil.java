package xyz.calretra.common.v2.tool.str;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for timing serials and ad request sessions.
 */
public final class SerialUtil {

    private static final AtomicLong SERIAL = new AtomicLong();

    private SerialUtil() {
    }

    /**
     * Start time in milliseconds and a process-wide counter, e.g. "1700000000000_3".
     */
    public static String generateStartSerialID() {
        return System.currentTimeMillis() + "_" + SERIAL.incrementAndGet();
    }

    /**
     * A random 32-character hex id.
     */
    public static String generateAdRequestSessionID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
