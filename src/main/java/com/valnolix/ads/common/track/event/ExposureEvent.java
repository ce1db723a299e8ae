package com.valnolix.ads.common.track.event;

/**
 * An ad shown, with the size of the view it was shown in.
 */
public final class ExposureEvent extends TrackingEvent {
}
