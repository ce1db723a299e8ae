package xyz.calretra.ad;

import android.view.View;

/**
 * Hears a ViewExposureMonitor. The monitor reports in its own terms (onExposure, onViewShown,
 * onViewPaused, onRecognize, bind); by default these reach the listener's methods (exposed,
 * returned, left, ready).
 */
public interface ExposureListener extends BindableListener<ViewExposureMonitor> {

    enum Event implements AdEvent {
        AD_EXPOSURE(1),
        ADN_RECOGNIZE(2),
        AD_VIEW_SHOWN(3),
        AD_VIEW_PAUSE(4);

        private final int eventCode;

        Event(int eventCode) {
            this.eventCode = eventCode;
        }

        @Override
        public int getEventCode() {
            return eventCode;
        }
    }

    void onMonitorReady(ViewExposureMonitor exposureMonitor);

    /** The view came back on screen. */
    void onEventReturned(AdEvent adEvent, View clickView);

    /** The view left the screen. */
    void onViewLeave(View renderView);

    /** The view is visible past the report's ratio. */
    void onViewExposed(View renderView);

    void onEventTriggered(AdEvent adEvent, View clickView);

    @Override
    default void bind(ViewExposureMonitor monitor) {
        onMonitorReady(monitor);
    }

    default void onExposure(AdEvent event, View view) {
        onViewExposed(view);
    }

    default void onViewShown(AdEvent event, View view) {
        onEventReturned(event, view);
    }

    default void onViewPaused(View view) {
        onViewLeave(view);
    }

    default void onRecognize(View view) {
    }
}
