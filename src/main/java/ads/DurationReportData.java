/*
 * Mutable holder for a duration report: the measured duration, retry count, interval and the
 * config behind them.
 */
package ads;

public final class DurationReportData extends AdBase {

    private long duration;

    private int retryCount;

    private DurationConfig config;

    private int interval;

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setConfig(DurationConfig config) {
        this.config = config;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
