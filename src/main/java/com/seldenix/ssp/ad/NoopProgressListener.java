/*
 * ProgressListener2 implementation that discards every position and duration update it receives.
 */
package com.seldenix.ssp.ad;

public final class NoopProgressListener implements ProgressListener2 {
    @Override
    public final void onProgressUpdate(long position, long duration) {
    }
}
