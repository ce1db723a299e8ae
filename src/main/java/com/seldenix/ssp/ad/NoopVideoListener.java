/*
 * VideoEventListener whose start, pause and resume callbacks all return without doing anything.
 */
package com.seldenix.ssp.ad;

public final class NoopVideoListener implements VideoEventListener {
    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoResume() {
    }

    @Override
    public final void onVideoStart() {
    }
}
