package com.valnolix.ads.core.controller;

import com.valnolix.ads.core.interfaces.ApiExpressContainerHolder;

/**
 * A shown ad's state (clicked, closed, destroyed) and its click: performClick runs the ad's click
 * once.
 */
public final class ApiExpressAdController {
    public volatile boolean clicked;
    public volatile boolean closed;
    public volatile boolean destroyed;
    public ApiExpressContainerHolder containerHolder;
    public Object lifecycleObserver;
    public final Runnable clickAction;

    public ApiExpressAdController(ApiExpressContainerHolder containerHolder, Runnable clickAction) {
        this.containerHolder = containerHolder;
        this.clickAction = clickAction;
    }

    public void performClick() {
        if (clicked || closed || destroyed) {
            return;
        }
        clicked = true;
        if (clickAction != null) {
            clickAction.run();
        }
    }
}
