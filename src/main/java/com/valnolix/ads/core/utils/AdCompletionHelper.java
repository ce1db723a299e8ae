package com.valnolix.ads.core.utils;

import com.valnolix.ads.common.log.Logger;
import com.valnolix.ads.core.AdRequest;
import com.valnolix.ads.core.controller.AdLoadState;
import com.valnolix.ads.core.controller.StateController;

/**
 * Closes a load once: marks it finished and logs how long the request took.
 */
public final class AdCompletionHelper {
    public final AdRequest request;
    public final StateController stateController;
    public final AdLoadState loadState;
    public volatile boolean completed;

    public AdCompletionHelper(AdRequest request, StateController stateController, AdLoadState loadState) {
        this.request = request;
        this.stateController = stateController;
        this.loadState = loadState;
    }

    public void finish() {
        if (!completed || loadState.finishedAt != 0) {
            return;
        }
        loadState.finishedAt = System.currentTimeMillis();
        stateController.reset();
        Logger.info("ad load finished, request time " + request.loadTime + " ms");
    }
}
