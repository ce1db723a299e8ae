package com.valnolix.ads.core.modle;

/**
 * Skip and end of a full-screen ad: handleSkip(remaining s), onResult(1 task done, 2 countdown end).
 */
public interface AdSkipHandler {
    void handleSkip(int remaining);

    void onResult(int result);
}
