package com.valnolix.ads.common.track.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What one tracked action carries; tracking URLs name these values as __KEY__ macros.
 */
public class TrackingEvent {
    public int actionType;
    public float turnX;
    public float turnY;
    public float turnZ;
    public long turnTimeMs;
    public int width;
    public int height;

    public void reset() {
        actionType = 0;
        turnX = turnY = turnZ = 0;
        turnTimeMs = 0;
    }

    public Map<String, String> macros() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("ACTION_TYPE", String.valueOf(actionType));
        m.put("TURN_X", String.valueOf(turnX));
        m.put("TURN_Y", String.valueOf(turnY));
        m.put("TURN_Z", String.valueOf(turnZ));
        m.put("TURN_TIME", String.valueOf(turnTimeMs));
        m.put("WIDTH", String.valueOf(width));
        m.put("HEIGHT", String.valueOf(height));
        m.put("TS", String.valueOf(System.currentTimeMillis()));
        return m;
    }
}
