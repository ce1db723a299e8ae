/*
 * Hosts a launch ad page whose LaunchEntry is taken once from LaunchRegistry by the cache_id extra
 * and shown through a LaunchView; without an entry, the activity finishes at once. A 2000 ms
 * LaunchTimeout is posted on the main thread and cancelled on pause and on destroy. The
 * controller's paused, stopped and pendingResult flags link the lifecycle callbacks. Stopping
 * reports notifyLeave once if a result is pending, resuming after a pause with no stop reports
 * code -4104 through notifyReturn, and any touch down or up closes the page.
 */
package com.seldenix.ssp.ad.ptgapi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.seldenix.ssp.ad.AdController;
import com.seldenix.ssp.ad.LaunchTimeout;
import com.seldenix.ssp.ad.LaunchEntry;
import com.seldenix.ssp.ad.LaunchView;
import com.seldenix.ssp.ad.LaunchRegistry;

public class PtgLaunchActivity extends Activity {
	public static final int DEFAULT_CODE = 0;

	public LaunchView launchView;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final LaunchTimeout timeoutTask = new LaunchTimeout(PtgLaunchActivity.this);

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {
			Intent intent = getIntent();
			String cacheId = intent.getStringExtra("cache_id");
			// The entry is removed rather than read, so each entry serves one launch, and a
			// repeated intent with the same id finishes immediately.
			LaunchEntry entry = LaunchRegistry.entries.remove(cacheId);
			if (entry != null) {
				launchView = new LaunchView(this, entry.adInfo, entry.callback);
				mainHandler.postDelayed(timeoutTask, 2000L);
			} else {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancelling here keeps the timeout from running against a destroyed activity.
		mainHandler.removeCallbacks(timeoutTask);
		if (null != launchView) {
			AdController controller = launchView.controller;
			if (null != controller) {
				// Clearing the controller's listener and ad data drops its references once the
				// page is gone.
				controller.listener = null;
				controller.adData = null;
				launchView.controller = null;
			}
			launchView = null;
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		mainHandler.removeCallbacks(timeoutTask);
		if (null != launchView && null != launchView.controller) {
			launchView.controller.paused = true;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (null != launchView && null != launchView.controller) {
			try {
				if (launchView.controller.paused) {
					if (!launchView.controller.stopped) {
						// pendingResult is cleared before reporting, so a later onStop does not
						// also call notifyLeave.
						launchView.controller.pendingResult = false;
						launchView.controller.resultCode = -4104;
						launchView.controller.notifyReturn(this);
					} else if (!isFinishing()) {
						finish();
					}
				}
				return;
			} catch (Exception ignore) {
				// ignore
			}
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (null != launchView && null != launchView.controller) {
			try {
				launchView.controller.stopped = true;
				// pendingResult is reset before notifyLeave, so the leave is reported only once.
				if (launchView.controller.pendingResult) {
					launchView.controller.pendingResult = false;
					launchView.controller.notifyLeave();
				}
				if (!isFinishing()) {
					finish();
				}
			} catch (Exception ignore) {
				// ignore
			}
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_UP) {
			if (!isFinishing()) {
				finish();
			}
		}
		return super.onTouchEvent(event);
	}
}
