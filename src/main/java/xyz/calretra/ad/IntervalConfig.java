package xyz.calretra.ad;

/**
 * A format that reloads on an interval.
 */
public interface IntervalConfig {
    /** The reload interval, ms; 0 for none. */
    long getIntervalMillion();
}
