package com.seldenix.ssp.ad;

/**
 * Reports a video error to the H5 page and to the owner.
 */
public final class VideoErrorStateReporter implements AdContext {

    public final RewardState owner;

    public VideoErrorStateReporter(RewardState owner) {
        this.owner = owner;
    }

    public final void reportVideoError(String message) {
        // The H5 page gets the "error" state with the current time in milliseconds first, then the
        // message goes to RewardState.reportError.
        owner.sendEvent("onVideoStateChanged", RewardState.toJson(new String[][]{
            {"state", "error"},
            {"timestamp", String.valueOf(System.currentTimeMillis())}
        }));
        RewardState.reportError(owner, message);
    }
}
