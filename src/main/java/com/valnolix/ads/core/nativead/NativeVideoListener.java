package com.valnolix.ads.core.nativead;

import com.valnolix.ads.core.modle.AdError;

/**
 * Video events of a native ad's media view.
 */
public interface NativeVideoListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoProgressUpdate(long current, long duration);
}
