package com.valnolix.ads.core.utils;

import android.os.SystemClock;

import com.valnolix.ads.core.controller.TurnTriggerCallback;

/**
 * One listening session of a twist: its angle state, start time, settings and what a twist
 * triggers.
 */
public final class TurnTracker {
    public final TurnAngleState angleState;
    public final long startTime = SystemClock.elapsedRealtime();
    public final TurnUtils turnUtils;
    public final TurnTriggerCallback callback;

    public TurnTracker(TurnUtils turnUtils, TurnTriggerCallback callback) {
        this.turnUtils = turnUtils;
        this.callback = callback;
        this.angleState = new TurnAngleState(turnUtils.angleThreshold);
    }
}
