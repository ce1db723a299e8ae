package com.valnolix.ads.core.utils;

/**
 * The angles (degrees) turned since the gyroscope's first reading, and the Y angle that counts as
 * a twist.
 */
public final class TurnAngleState {
    public long lastTimestamp;
    public long startTimestamp;
    public double angleX;
    public double angleY;
    public double angleZ;
    public double threshold;

    public TurnAngleState(double threshold) {
        this.threshold = threshold;
    }
}
