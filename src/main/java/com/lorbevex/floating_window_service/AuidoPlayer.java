/*
 * Plays a looping notification sound through one lazily created shared instance, using Ringtone on
 * Android 9 (API P) and later and MediaPlayer below that. setContext must be called before the
 * first getInstance, because the constructor builds a RingtoneManager from the static context.
 * playSound does nothing while a sound is running; otherwise it builds a fresh player for the
 * given Uri and starts it. isPlaying and stop branch on the same SDK check, so they always act on
 * the player that playSound created.
 */
package com.lorbevex.floating_window_service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

public class AuidoPlayer {

    /**
     * Set once by getInstance and then returned to every caller.
     */
    @SuppressLint("StaticFieldLeak")
    private static AuidoPlayer instance;

    private Ringtone ringtone;
    private MediaPlayer mediaPlayer;
    private RingtoneManager ringtoneManager;

    /**
     * Static, so all callers share it; it is only written by setContext.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private AuidoPlayer() {
        init();
    }

    /**
     * The outer null check avoids the lock once the instance exists; the inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static AuidoPlayer getInstance() {
        if (null == instance) {
            synchronized (AuidoPlayer.class) {
                if (null == instance) {
                    instance = new AuidoPlayer();
                }
            }
        }
        return instance;
    }

    private void init() {
        ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * The SDK branch here must match the one in isPlaying, playSound and stop, so that all four
     * use the same field.
     */
    private void resetRingtone(Uri voice) {
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.P) {
            ringtone = RingtoneManager.getRingtone(context, voice);
            ringtone.setLooping(true);
        }else{
            // MediaPlayer.create returns null when it cannot prepare the Uri, which is why start
            // is guarded later.
            mediaPlayer = MediaPlayer.create(context, voice);
            if(null!=mediaPlayer){
                mediaPlayer.setLooping(true);
            }
        }
    }

    public static void setContext(Context newContext) {
        context = newContext;
    }

    public boolean isPlaying(){
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.P){
            return null!=ringtone&&ringtone.isPlaying();
        }else{
            return null!=mediaPlayer&&mediaPlayer.isPlaying();
        }
    }

    public void playSound(Uri voice) {
        // A call made while a sound runs keeps the current sound, so a different Uri is ignored
        // until stop is called.
        if(isPlaying()){
            return;
        }
        resetRingtone(voice);
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.P){
            ringtone.play();
        }else if(null!=mediaPlayer){
            mediaPlayer.start();
        }
    }

    public void stop() {
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.P){
            if(null!=ringtone){
                ringtone.stop();
            }
        }else{
            if(null!=mediaPlayer){
                mediaPlayer.stop();
            }
        }
    }
}
