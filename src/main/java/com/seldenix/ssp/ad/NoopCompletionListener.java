/*
 * MediaPlayer completion listener whose callback ignores the finished player.
 */
package com.seldenix.ssp.ad;

import android.media.MediaPlayer;

public final class NoopCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
    }
}
