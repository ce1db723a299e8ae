package com.valnolix.ads.core.utils;

import com.valnolix.ads.common.utils.TurnDetector;

/**
 * A twist interaction: its sensitivity level and angle threshold, the gyroscope detector, and
 * whether it listens or is suppressed (a twist then clicks nothing).
 */
public final class TurnUtils {
    public final int turnSensitive;
    public final double angleThreshold;
    public final TurnDetector detector = new TurnDetector();
    public boolean listening;
    public boolean suppressed;

    public TurnUtils(int turnSensitive, double angleThreshold) {
        this.turnSensitive = turnSensitive;
        this.angleThreshold = angleThreshold;
    }

    /** Degrees rounded to one decimal. */
    public static float toAngle(double degrees) {
        return Math.round(degrees * 10) / 10f;
    }

    public boolean start(TurnTracker tracker) {
        listening = detector.startListening(tracker);
        return listening;
    }

    public void stop() {
        if (listening) {
            detector.stopListening();
            listening = false;
        }
    }
}
