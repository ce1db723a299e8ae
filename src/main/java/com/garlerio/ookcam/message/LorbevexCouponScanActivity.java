/*
 * Hosts a scanning screen made of a SurfaceView preview and a MediaPlayer for sound cues. onCreate
 * asks for a title-less window that keeps the screen on and has a transparent status bar, then
 * makes the back layout finish the activity. onResume starts the preview at once if the surface
 * already exists. Otherwise it registers this activity as the SurfaceHolder callback, so
 * surfaceCreated starts the preview later. Sound is enabled only while the ringer is in normal
 * mode, and the player is created lazily.
 */
package com.garlerio.ookcam.message;

import android.app.Activity;
import android.content.Context;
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

public class LorbevexCouponScanActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback {

	private RelativeLayout backLayout;
	private SurfaceView surfaceView;
	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume reads it to choose between
	 * starting the preview now and waiting for the callback.
	 */
	private boolean surfaceReady;
	private String lastResult;
	private boolean soundEnabled = true;
	private MediaPlayer mediaPlayer;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_back) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.cloud_storage_coupon_scan_activity_layout);
		Window window = getWindow();
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the later setStatusBarColor call take
		// effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(Color.TRANSPARENT);
		initViews();
		checkScanTips();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (surfaceReady) {
			startPreview(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Newer Android versions set this surface type automatically; it only matters on old
			// platforms.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		lastResult = null;
		// Each resume resets sound to on and then checks the ringer again. In silent or vibrate
		// mode soundEnabled becomes false, and initPlayer then creates no player.
		soundEnabled = true;
		AudioManager audioService = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			soundEnabled = false;
		}
		initPlayer();
		resumed = true;
	}

	private boolean resumed;

	private void startPreview(SurfaceHolder surfaceHolder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!surfaceReady) {
			// Setting the flag before starting the preview means a repeated surfaceCreated call
			// cannot start the preview a second time.
			surfaceReady = true;
			startPreview(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
	}

	private final String logTag = "CloudStorageCouponScanActivity";

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.layout_back);
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
	}

	private void checkScanTips() {

		String scanTips = getIntent().getStringExtra("scanTips");

		if (TextUtils.isEmpty(scanTips)) {
		}
	}

	private void initPlayer() {
		// The player is built only while sound is enabled and none exists yet. Once built it is
		// kept across resumes, even if the ringer mode changes later.
		if (soundEnabled && mediaPlayer == null) {
			// Makes the hardware volume keys adjust the music stream while this activity is in
			// front, which is the stream the player uses.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);
		}
	}

	/**
	 * Rewinds the player to the start when playback completes.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer player) {
			player.seekTo(0);
		}
	};

}
