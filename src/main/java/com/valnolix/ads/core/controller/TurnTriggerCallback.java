package com.valnolix.ads.core.controller;

/**
 * A twist clicks this controller's ad.
 */
public final class TurnTriggerCallback {
    public final ApiExpressAdController controller;

    public TurnTriggerCallback(ApiExpressAdController controller) {
        this.controller = controller;
    }
}
