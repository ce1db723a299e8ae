package xyz.calretra.common.v2.tool.date;

public final class DateUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /**
     * The time in milliseconds the given number of days before now.
     */
    public static long getTimeMillisBeforeDay(int days) {
        return System.currentTimeMillis() - days * DAY_MILLIS;
    }
}
