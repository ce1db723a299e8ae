package com.valnolix.ads.common.utils;

/**
 * Event code of a log record as the log server takes it (the SDK's codes are sent as they are).
 */
public final class EventTypeMapper {

    public static int map(int eventCode) {
        return eventCode;
    }
}
