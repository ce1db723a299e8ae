package com.valnolix.ads.common.utils;

import com.valnolix.ads.common.log.Logger;

public final class VisibilityPollTask implements Runnable {
    public final ViewVisibilityListener owner;

    public VisibilityPollTask(ViewVisibilityListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        if(owner.released || !owner.forceCheck) {
            return;
        }
        if(owner.checkCount * owner.pollIntervalMs >= 3000L) {
            boolean currentState = ViewVisibilityUtils.isViewVisible(owner.view);
            Logger.log("check polling " + owner.checkCount + "; currentState " + currentState);
            owner.callback.onVisibilityChanged(currentState, true);
            return;
        }
        owner.checkCount ++ ;
        owner.checkVisibility();
        if(owner.handler != null) {
            owner.handler.postDelayed(this, owner.pollIntervalMs);
        }
    }
}
