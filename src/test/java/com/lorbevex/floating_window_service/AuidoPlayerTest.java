package com.lorbevex.floating_window_service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AuidoPlayerTest {

    @Test
    public void alertSoundPlaysUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        AuidoPlayer.setContext(app);
        AuidoPlayer player = AuidoPlayer.getInstance();
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Robolectric plays only sources it was told about (here: any, 1 s long), and a ringtone only at a volume above 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        player.playSound(sound);
        assertTrue(player.isPlaying());
        player.stop();
        assertFalse(player.isPlaying());
    }
}
