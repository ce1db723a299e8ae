/*
 * Edits a sensor's name, prefilled from the "desc" extra, and shows a live character count beside
 * the field. onCreate reads the desc, pos, did, sensorid and editname extras before initViews,
 * because initViews puts originalDesc into the field. Confirm compares the trimmed text with
 * originalDesc. Only when they differ does it call notifySensorChange and return the new name with
 * result code 502, then it finishes. Cancel finishes with no result. presetHandler maps a preset
 * number from 0 to 5, sent as a String in msg.obj, to a label in presetText.
 */
package com.garlerio.ookcam.dev;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlerio.ookcam.my.LogUtils;

public class SEditSensorActivity extends Activity implements View.OnClickListener{
	public LinearLayout cancelLayout; 
	private TextView presetText;
	public TextView countText;
	public Button confirmButton;	
	public EditText nameEdit;
	private String deviceId;
	private boolean editNameMode;
	public String originalDesc;
	public int sensorId;
	public int position;
	private Sensor sensor;
	private RelativeLayout contentLayout;	
	private RelativeLayout infoLayout;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131558721);
		Intent intent = getIntent();
		originalDesc = intent.getStringExtra("desc");
		// Missing pos and sensorid extras both default to -1.
		position = intent.getIntExtra("pos", -1);		
		deviceId = intent.getStringExtra("did");				
		sensorId = intent.getIntExtra("sensorid", -1);
		editNameMode = intent.getBooleanExtra("editname", false);
		if (editNameMode == true) {
			LogUtils.logMessage("mSensor ----isEditName");
		}
		LogUtils.logMessage("sensorid"+sensorId);
		initViews();
		LogUtils.logMessage("uid"+deviceId);
		// contentLayout and confirmButton are assigned inside initViews, so these calls must come
		// after it.
		contentLayout.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
	}
	

	private void initViews(){
		cancelLayout = (LinearLayout) findViewById(2131362406);
		cancelLayout.setOnClickListener(this);
		countText = (TextView) findViewById(2131366229);
		nameEdit = (EditText) findViewById(2131363402);
		confirmButton = (Button) findViewById(2131365434);
		confirmButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(new TextWatcher() {
			
			
			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.logPlain("----size:"+nameEdit.getText().length());
				// Refreshes the counter after every edit. The setText call below also triggers it,
				// so a desc of "Door" starts the counter at "4".
				countText.setText(""+nameEdit.getText().length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				LogUtils.logPlain("beforeTextChanged");

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				LogUtils.logPlain("onTextChanged");

			}
		});
		// The watcher is attached first so the counter reflects this initial text.
		nameEdit.setText(originalDesc);
		infoLayout = (RelativeLayout) findViewById(2131365520);
		infoLayout.setOnClickListener(this);
		presetText = (TextView) findViewById(2131365921);
		contentLayout = (RelativeLayout) findViewById(2131365357);
	}
	private void notifySensorChange(String name){
		// Without a Sensor object the method logs and returns before scheduling anything.
		if (sensor == null) {
			LogUtils.logMessage("mSensor -===null=---mSensor");
			return;
		}	
		LogUtils.logInfo("获取密码:555");

    	// The new Handler attaches to the current thread's looper and runs the Runnable after 300
    	// ms.
    	new Handler().postDelayed(new Runnable(){   
		 public void run() {   
		 };
		}, 300); 
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case 2131362406:
				finish();
				break;		
			case 2131365434:
				String nameString = nameEdit.getText().toString().trim();
				// The comparison uses trimmed text. For example, originalDesc "Door" and input "
				// Door " are equal, so no result is set and the caller gets the default
				// RESULT_CANCELED.
				if(!originalDesc.equals(nameString)){
					notifySensorChange(nameString);
					Intent intent = new Intent();
					intent.putExtra("name", nameString);
					// The caller identifies a renamed sensor by result code 502 and reads the new
					// name from the "name" extra.
					setResult(502, intent);
			}
				finish();
				break;
			case 2131365520:
				showScreenSize();
				break;	
			default:break;
		}		
	}
	private void showScreenSize(){
	     // Reads the default display size in pixels.
	     int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	     int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
	}
	private Handler presetHandler = new Handler(){
        public void handleMessage(Message msg) {
        	String preset = (String) msg.obj;
        	LogUtils.logWithTag("info", "presetHandler:"+preset);
        	// The preset arrives as a String. Valid values are 0 to 5; any other number leaves
        	// presetText unchanged, and non-numeric text makes Integer.valueOf throw
        	// NumberFormatException.
        	int temp = Integer.valueOf(preset);
        	if(temp == 0){
        		presetText.setText(getString(2131954520));
        	}else if(temp == 1){
        		presetText.setText(getString(2131954521));
        	}else if(temp == 2){
        		presetText.setText(getString(2131954522));
        	}else if(temp == 3){
        		presetText.setText(getString(2131954523));
        	}else if(temp == 4){
        		presetText.setText(getString(2131954524));
        	}else if(temp == 5){
        		presetText.setText(getString(2131954525));
        	}
        };
  };
}
