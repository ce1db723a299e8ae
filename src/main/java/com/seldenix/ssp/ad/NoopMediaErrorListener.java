/*
 * Ignores MediaPlayer errors; returning false leaves them unhandled, so MediaPlayer then calls its
 * completion listener.
 */
package com.seldenix.ssp.ad;

import android.media.MediaPlayer;

public final class NoopMediaErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
