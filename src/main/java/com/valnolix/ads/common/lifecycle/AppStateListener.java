package com.valnolix.ads.common.lifecycle;

/**
 * The app as a whole came to the foreground or went to the background.
 */
public interface AppStateListener {
    void onAppForegrounded();

    void onAppBackgrounded();
}
