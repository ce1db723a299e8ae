package com.seldenix.ssp.ad;

import org.json.JSONObject;

/**
 * What a reward page's H5 template can ask of the SDK.
 */
public interface JsBridgeListener {
    void notifyAppInstalled();

    void sendError(String error);

    void onAdStart();

    void releaseContainer();

    void notifyAppDownloaded();

    void onEmptyCallback();

    void pauseVideo();

    void startRewardRequest();

    void sendEvent(int event, JSONObject args);

    void onVideoProgress(int progress);

    void setMuted(boolean muted);
}
