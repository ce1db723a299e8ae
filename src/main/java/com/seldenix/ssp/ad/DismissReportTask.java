package com.seldenix.ssp.ad;

/**
 * Sends one dismiss report.
 */
public final class DismissReportTask implements Runnable {
    public final DismissReporter reporter;
    public final String adId;
    public final long seconds;

    public DismissReportTask(DismissReporter reporter, String adId, long seconds) {
        this.reporter = reporter;
        this.adId = adId;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        reporter.report(adId, seconds);
    }
}
