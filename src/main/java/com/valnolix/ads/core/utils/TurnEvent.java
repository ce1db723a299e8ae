package com.valnolix.ads.core.utils;

/**
 * One twist: the angles turned (degrees) and how long it took (ms).
 */
public final class TurnEvent {
    public final float turnX;
    public final float turnY;
    public final float turnZ;
    public final long durationMs;

    public TurnEvent(float turnX, float turnY, float turnZ, long durationMs) {
        this.turnX = turnX;
        this.turnY = turnY;
        this.turnZ = turnZ;
        this.durationMs = durationMs;
    }
}
