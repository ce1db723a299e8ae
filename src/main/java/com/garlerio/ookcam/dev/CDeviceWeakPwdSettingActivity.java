/*
 * Collects a new camera password typed twice and passes it on through an app-internal broadcast.
 * onCreate reads the camera identity and status from the launching Intent, wires the two password
 * fields and the buttons, and binds serviceConnection; onDestroy unbinds it. Confirming with
 * matching, non-empty entries shows a toast and calls sendRequest, which posts message 1 to
 * updateHandler. The handler builds a camera-info broadcast carrying the new password and option
 * 5, then sends it one second later. newPassword is shared between onClick and the handler.
 */
package com.garlerio.ookcam.dev;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.garlerio.ookcam.my.LogUtils;
import com.garlerio.ookcam.my.ToastUtils;
import com.garlerio.ookcam.R;

public class CDeviceWeakPwdSettingActivity extends Activity implements View.OnClickListener{
	private String cameraId ;
	private String cameraPwd ;
	private String cameraName ;
	/**
	 * The user name placed in the broadcast is always "admin".
	 */
	private String cameraUser = "admin";
	private boolean isNormal = true;
	private int pppStatus;
	private String cameraPush;
	
	private RelativeLayout backLayout;
	private EditText firstPwdEdit,pwdEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131558676);
		readIntentExtras();
        initViews();
        bindService(new Intent(CDeviceWeakPwdSettingActivity.this, SmartGlobalActivity.class), serviceConnection, BIND_AUTO_CREATE);
        // Only status 2 skips this debug log. A launch without the extra defaults to 1 and is
        // logged.
        if(pppStatus!=2){
        	LogUtils.logDebug("common", "Lowpower：awaken low devices did="+cameraId);
        }
	}

	private void readIntentExtras(){
		Intent intent = getIntent();
		cameraId = intent.getStringExtra("cameraid");
		cameraPwd = intent.getStringExtra("camera_pwd");
		cameraName = intent.getStringExtra("camera_name");
		// A missing pppp_status extra gives 1.
		pppStatus = intent.getIntExtra("pppp_status", 1);	
		// Statuses 8, 9 and 10 clear isNormal; every other value leaves it true.
		if (pppStatus == 8 || pppStatus == 9 || pppStatus == 10) {
			isNormal = false;
		}
	}
	
	private void requestStatus(){
	}
	
	private ServiceConnection serviceConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName name, IBinder service) {
		}

		public void onServiceDisconnected(ComponentName name) {
		}
	};
	
	/**
	 * Written by onClick and read later by updateHandler, so the broadcast carries the value from
	 * the last confirm.
	 */
	String newPassword = null;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back:
				finish();
				break;
			case 2131365434:
				// The input is trimmed, so an entry of only spaces counts as empty and returns
				// silently at the next check.
				newPassword = pwdEdit.getText().toString().trim();
				if(newPassword.length() == 0){
					break;
				}			
				// Both fields are trimmed before comparing, so "abc " and " abc" match. A mismatch
				// leaves without any message.
				if(!newPassword.equals(firstPwdEdit.getText().toString().trim())){
					break;
				}
				LogUtils.logDebug("common", "Lowpower：get low status did="+cameraId);	
				// The try and catch paths both end in a toast and sendRequest, so a valid entry
				// reaches the broadcast either way.
				try{
					requestStatus();
					
					LogUtils.logDebug("common", "Lowpower：awaken low devices did="+cameraId);
					ToastUtils.showToastById(this,2131953507);
					sendRequest();
				}catch(Exception e){
					requestStatus();					
					ToastUtils.showToastById(this,2131953507);
					LogUtils.logDebug("set", "---sendCGi--- 6");
					sendRequest();
				}			
				break;
			default:
				break;
		}
	}
	
	private void initViews() {
		firstPwdEdit = (EditText) findViewById(2131363396);
		pwdEdit = (EditText) findViewById(2131363397);
		backLayout = (RelativeLayout) findViewById(R.id.back);
		backLayout.setOnClickListener(this);
		findViewById(2131365434).setOnClickListener(this);
	}

	private void sendRequest() {
		LogUtils.logDebug("set", "type555, did=" + cameraId + ", pwd2=***");
		requestStatus();
		// Hands off to updateHandler on the main looper, which builds and schedules the broadcast.
		updateHandler.sendEmptyMessage(1);
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug("common", "Lowpower：keep low devices did="+cameraId);
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection);
    }

    @Override
	protected void onPause() {
		// The exit transition is set before super.onPause so it applies when this screen leaves.
		overridePendingTransition(2130772075,2130772058);
		super.onPause();
	}

	/**
	 * The no-argument Handler attaches to the looper of the thread creating the activity, so
	 * handleMessage runs on the main thread.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {		
			switch (msg.what) {
			case 1:
				LogUtils.logDebug("set", "mHandler 1 did" + cameraId + ", type=ad");
				LogUtils.logDebug("set", "mHandler 1 updateCameraInfo did" + cameraId + ", pwd2=***");
				final Intent intent = new Intent("object.ipcam.client.camerainforeceiver");
				intent.putExtra("camera_name", cameraName);
				intent.putExtra("cameraid", cameraId);
				intent.putExtra("camera_user", cameraUser);
				// Reads newPassword at the moment message 1 is handled.
				intent.putExtra("camera_pwd", newPassword);
				intent.putExtra("camera_old_id", cameraId);
				intent.putExtra("camera_option", 5);
				intent.putExtra("camera_push2", cameraPush);
				// Setting the package limits delivery to receivers inside this app.
				intent.setPackage(getPackageName());
				// The broadcast goes out 1000 ms after message 1 is handled. The final intent is
				// captured by the Runnable.
				updateHandler.postDelayed(new Runnable() {				
					@Override
					public void run() {
						sendBroadcast(intent);
					}
				}, 1000);
				
				break;
			}
		}
	};	
}
