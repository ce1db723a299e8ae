/*
 * Watches an ad view's on-screen visibility and reports it to an ExposureListener. reset starts a
 * task that runs at once and then every 100 ms; each run fires shown or paused when the view
 * crosses 10% visibility, and fires recognize plus exposure while the report's visible ratio is
 * met. setReport has to come before reset, because each run reads the report's visible ratio.
 * setListener also binds the listener back to this monitor.
 */
package xyz.calretra.ad;

import android.view.View;

import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.thread.pool.IRemoveAbleScheduledTask;

public class ViewExposureMonitor implements Bindable<ExposureListener, ReportModel, View>, ViewCoverageSource {
    @Override
    public void setListener(ExposureListener listener) {
        this.listener = listener;
        listener.bind(this);
    }

    @Override
    public void reset() {
        // Each reset stops the earlier task and makes a fresh one, so only one poller runs.
        stopTask();
        exposureTask = new ExposureTask(new ExposureCheckTask());
        exposureTask.startScheduled2();
    }

    @Override
    public int getCoverage() {
        // Returns 1 when the view meets the report's visible ratio and 0 otherwise; before
        // setReport the threshold is 0.
        if (ScreenUtil.Calculate.checkViewVisibilityCoverage(view, coverageThreshold)) {
            return 1;
        } else {
            return 0;
        }
    }

    public void stopTask() {
        if (exposureTask != null) {
            exposureTask.stopScheduled2();
        }
    }


    public void setReport(ReportModel report) {
        this.report = report;
        // Each polling run reads the ratio from the report again, so replacing the report also
        // changes the exposure threshold.
        coverageThreshold = report.getVisibleRatio();
    }

    public void dispatchEvent(AdEvent event, View view) {
        if (listener != null) {

            // Any ExposureListener.Event besides these four reaches no listener method.
            if (event == ExposureListener.Event.AD_EXPOSURE) {
                listener.onExposure(event, view);
            }
            if (event == ExposureListener.Event.ADN_RECOGNIZE) {
                listener.onRecognize(view);
            }
            if (event == ExposureListener.Event.AD_VIEW_SHOWN) {
                listener.onViewShown(event, view);
            }
            if (event == ExposureListener.Event.AD_VIEW_PAUSE) {
                listener.onViewPaused(view);
            }
            // Any other event (an action done on the ad) is passed on as triggered.
            if (!(event instanceof ExposureListener.Event)) {
                listener.onEventTriggered(event, view);
            }
        }
    }

    private ExposureTask exposureTask;
    private ExposureListener listener;
    private final View view;
    private final String adId;
    /**
     * Starts paused, so the first run that sees the view visible fires AD_VIEW_SHOWN.
     */
    private ViewState viewState = ViewState.VIEW_PAUSE;
    private ReportModel report;
    private int coverageThreshold;

    public ViewExposureMonitor(View view, String adId) {
        this.view = view;
        this.adId = adId;
    }

    private static final class ExposureTask extends IRemoveAbleScheduledTask {
        public ExposureTask(Runnable task) {
            super(task);
        }

        private void startScheduled2() {
            startScheduled(0, 100, TimeUnit.MILLISECONDS);
        }

        private void stopScheduled2() {
            stopScheduled();
        }

    }

    private enum ViewState {
        VIEW_RESUME,
        VIEW_PAUSE;
    }


    private class ExposureCheckTask implements Runnable {

        @Override
        public void run() {
            // A 10% visible area decides the shown/paused transitions
            if (ScreenUtil.Calculate.checkViewVisibilityCoverage(view, 10)) {
                // Fired only on a change: a view that stays visible over many runs gets one
                // AD_VIEW_SHOWN, then one AD_VIEW_PAUSE when it drops below 10%.
                if (viewState == ViewState.VIEW_PAUSE) {
                    dispatchEvent(ExposureListener.Event.AD_VIEW_SHOWN, view);
                }
                viewState = ViewState.VIEW_RESUME;
            } else {
                if (viewState == ViewState.VIEW_RESUME) {
                    dispatchEvent(ExposureListener.Event.AD_VIEW_PAUSE, view);
                }
                viewState = ViewState.VIEW_PAUSE;
            }

            int threshold = report.getVisibleRatio();
            // Unlike shown and paused, these two fire on every run while the ratio is met; with a
            // ratio of 50 and the view 60% visible, each 100 ms run sends ADN_RECOGNIZE and then
            // AD_EXPOSURE.
            if (ScreenUtil.Calculate.checkViewVisibilityCoverage(view, threshold)) {
                dispatchEvent(ExposureListener.Event.ADN_RECOGNIZE, view);
                dispatchEvent(ExposureListener.Event.AD_EXPOSURE, view);
            }
        }
    }

}
