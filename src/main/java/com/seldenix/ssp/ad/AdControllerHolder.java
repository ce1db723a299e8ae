package com.seldenix.ssp.ad;

/**
 * Entity that holds a state controller.
 */
public final class AdControllerHolder implements ShakeHost {
    /**
     * Set once in the constructor and held for the holder's lifetime.
     */
    public final RewardState controller;

    public AdControllerHolder(RewardState controller) {
        this.controller = controller;
    }
}
