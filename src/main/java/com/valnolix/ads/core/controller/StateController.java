package com.valnolix.ads.core.controller;

/**
 * A load's pending state: whether it still waits for an answer.
 */
public final class StateController {
    public volatile boolean pending = true;

    public void reset() {
        pending = false;
    }
}
