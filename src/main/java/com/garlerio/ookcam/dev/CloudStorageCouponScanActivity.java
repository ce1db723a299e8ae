/*
 * Runs a full-screen, title-less scan screen that keeps the display on, draws behind a transparent
 * status bar and prepares a short beep sound. Preview start depends on surfaceReady. onResume
 * calls startPreview directly when the surface survived a pause. Otherwise it registers this
 * activity as the holder callback so that surfaceCreated starts the preview, and surfaceDestroyed
 * clears the flag. onResume also enables sound only outside silent and vibrate ringer modes and
 * lazily builds the MediaPlayer, which onDestroy releases.
 */
package com.garlerio.ookcam.dev;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.garlerio.ookcam.R;

import java.io.IOException;

public class CloudStorageCouponScanActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback {

    @SuppressWarnings("unused")
    private final String logTag = "CloudStorageCouponScanActivity";

    private RelativeLayout closeLayout;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to decide whether to wait
     * for a callback.
     */
    private boolean surfaceReady;
    private MediaPlayer mediaPlayer;
    /**
     * Set to true at the end of each onResume.
     */
    private boolean resumed;
    private boolean soundEnabled = true;
    private String scanTip;
    private SurfaceView previewSurface;

    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(2131361865);
    }

    private void readScanTips() {
        String scanTips = getIntent().getStringExtra("scanTips");
        TextUtils.isEmpty(scanTips);
    }

    private void bindClick() {
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131361865:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2131558484);
        Window window = getWindow();
        // Drawing the system bar backgrounds together with a transparent color lets the layout
        // show through the status bar area.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.setStatusBarColor(Color.TRANSPARENT);
        initViews();
        readScanTips();
        bindClick();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The SurfaceView is looked up again on every resume.
        previewSurface = (SurfaceView) findViewById(2131361869);
        SurfaceHolder surfaceHolder = previewSurface.getHolder();
        if (surfaceReady) {
            // The surface still exists after a pause, so surfaceCreated()
            // won't be called again.
            startPreview(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated().
            surfaceHolder.addCallback(this);
            // On API 11 and later this call is ignored and the type is set automatically.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Reset on every resume.
        scanTip = null;

        soundEnabled = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate fall through to the default break. For example, vibrate mode sets
        // soundEnabled false, so initPlayer creates no player.
        switch (audioService.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
            case AudioManager.RINGER_MODE_VIBRATE:
                soundEnabled = false;
            default:
                break;
        }
        // Runs after the ringer check because initPlayer reads soundEnabled.
        initPlayer();
        resumed = true;
    }

    private void startPreview(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard starts the preview only once per surface lifetime, even if the callback is
        // repeated.
        if (!surfaceReady) {
            surfaceReady = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * initialize the MediaPlayer
     */
    private void initPlayer() {
        // The player is built at most once. If sound was off on an earlier resume, it is built on
        // the first resume where sound is on.
        if (soundEnabled && mediaPlayer == null) {
            // While this screen is shown, the hardware volume keys adjust the music stream.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor is closed once the data source is set, and the player is prepared
                // afterwards.
                file.close();
                // Left and right volume are both 0.1 on the 0.0 to 1.0 scale.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // After a load failure the player is null, so later code sees no player and the
                // next resume tries again.
                mediaPlayer = null;
            }
        }
    }

    /**
     * When playback has finished, rewind to the start.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding to position 0 makes the next start play the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, and the field is nulled so nothing
        // touches the released object.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
