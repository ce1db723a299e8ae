package com.valnolix.ads.core.interfaces;

import com.valnolix.ads.common.track.event.TrackingEvent;

/**
 * The shown ad's container: the event its next action is recorded in.
 */
public interface ApiExpressContainerHolder {
    TrackingEvent trackingEvent();
}
