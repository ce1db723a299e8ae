/*
 * Shows an alarm list screen for one camera. onCreate inflates the layout and finds the views,
 * then wires the back and close buttons to this activity's onClick, where each button simply
 * finishes the activity. It then copies the camera details from the launching intent's extras into
 * fields. Finally it makes the list visible and hides the empty-state text, whatever the extras
 * held.
 */
package com.garlerio.ookcam.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlerio.ookcam.R;

public class AlarmLorbevexActivity extends Activity implements View.OnClickListener {

	private String cameraId;

	private String cameraName;

	private int cameraType;

	private int streamType;

	private ImageView backView;

	private ListView alarmList;

	private TextView emptyView;

	private String cameraPwd;

	private TextView closeButton;

	@Override
	public void onClick(View v) {

		// Dispatches on the clicked view's id. An id not listed here matches no case and does
		// nothing.
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		case R.id.alarm_cancel:
			finish();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_lorbevex_activity_layout);
		initViews();
		// setListeners uses backView, which initViews assigns, so this call has to follow
		// initViews; the other way round it would call a method on a null field.
		setListeners();

		alarmList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

			}

		});

		readIntentExtras();

		alarmList.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readIntentExtras();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * An int extra that is absent becomes 0 and a string extra that is absent leaves its field
	 * null, so later code must allow for null cameraId, cameraName and cameraPwd.
	 */
	private void readIntentExtras() {

		Intent intent = getIntent();
		cameraType = intent.getIntExtra("camera_type", 0);
		streamType = intent.getIntExtra("stream_type", 0);
		cameraId = intent.getStringExtra("cameraid");
		cameraName = intent.getStringExtra("camera_name");
		cameraPwd = intent.getStringExtra("camera_pwd");
		onExtrasLoaded();

	}

	private void onExtrasLoaded() {

	}

	private void initViews() {

		backView = (ImageView) findViewById(R.id.back);
		alarmList = (ListView) findViewById(R.id.alarm_list);
		emptyView = (TextView) findViewById(R.id.alarm_list_empty);
		closeButton = (TextView) findViewById(R.id.alarm_cancel);

		// The close button gets its listener here rather than in setListeners, so it works as soon
		// as initViews has run.
		closeButton.setOnClickListener(this);

	}

	private void setListeners() {

		backView.setOnClickListener(this);

	}

}
