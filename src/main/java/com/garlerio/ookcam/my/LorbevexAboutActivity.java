/*
 * An about screen that shows the app's version name and binds its buttons and text views. Two
 * Handlers update the UI from messages: one closes the spinner dialog or switches to an error
 * panel with a tip text, and the other sizes the download progress dialog in megabytes. onCreate
 * must run first, because it creates the spinner dialog and looks up every view the handlers
 * touch. update() hands the downloaded package file to the system installer through a FileProvider
 * URI.
 */
package com.garlerio.ookcam.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.garlerio.ookcam.R;

import java.io.File;

public class LorbevexAboutActivity extends Activity implements View.OnClickListener {

	private TextView  titleText = null, versionText, extraText = null;
	private RelativeLayout errorLayout, contentLayout;
	private ImageButton menuButton ;
	private ImageView logoImage ;
	private Button actionButton = null;
	private TextView tipText, updateText, infoText ,subtitleText = null;
	private ProgressDialog progressDialog = null;
	private LinearLayout layoutFirst, layoutSecond, layoutThird ;
	private String apkUrl = null;
	private String apkFileName = null ;
	private ProgressDialog downloadDialog = null;
	private Context context = null;
	private boolean downloading = false;
	private int counter = 0, fileSize;
	private long lastClickTime = 0 ;
	private int clickCount = 0 ;
	private Handler statusHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes 0 and 1 dismiss the dialog unconditionally, while code 3 checks isShowing
			// first; no code creates the dialog, so it must already have been built in onCreate.
			case 0:
				progressDialog.dismiss();
				break;
			case 1:
				progressDialog.dismiss();
				break;
			case 3:
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			case 4:
				actionButton.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				// Message 4 expects a "tip" string in its data bundle; without one the replace
				// calls below would throw a NullPointerException.
				String tips = msg.getData().getString("tip");
				// The tip arrives with escape sequences written out as text, so a literal
				// backslash-r or backslash-n becomes a real carriage return or line feed; for
				// example, the text Line1 backslash-n Line2 shows as two lines.
				tips = tips.replace("\\r", "\r");
				tips = tips.replace("\\n", "\n");
				tipText.setText(tips);
				break;
			}
		}
	};

	private int downloadProgress = 0;
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!(Thread.currentThread().isInterrupted())) {
				switch (msg.what) {
				case 0:
					// Converts the byte count to whole megabytes by integer division, so 5,242,880
					// bytes gives a maximum of 5, and anything under 1,048,576 bytes gives 0.
					downloadDialog.setMax(fileSize / 1024 / 1024);
					break;
				}

			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			finish();
		} else if (id == 2131366747) {
			isSdCardMounted();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131558428);
		titleText = (TextView) findViewById(2131366453);
		context = this;

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		layoutFirst = (LinearLayout) findViewById(2131364810);
		layoutSecond = (LinearLayout) findViewById(2131364812);
		layoutThird = (LinearLayout) findViewById(2131364813);

		layoutFirst.setVisibility(View.GONE);
		layoutSecond.setVisibility(View.GONE);
		layoutThird.setVisibility(View.GONE);
		actionButton = (Button) findViewById(2131362749);
		actionButton.setOnClickListener(this);

		logoImage = (ImageView)findViewById(2131364088);
		
		logoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Counts quick taps on the logo: a tap within 1000 ms of the previous one raises
				// the counter, and a slower tap restarts the count at 0 with a new reference time.
				// Example: taps at 0, 400, 800 and 1200 ms leave the counter at 0, 1, 2 and then
				// 3, so the fourth tap starts the thread.
				if(clickCount >= 4) {
					return ;
				}
				long now = System.currentTimeMillis() ;
				if (now - lastClickTime < 1000) {
					lastClickTime = System.currentTimeMillis() ;
					clickCount ++ ;
					// Three quick repeats, four taps in all, reset the counter and start a
					// background thread.
					if (clickCount >= 3) {
						clickCount = 0 ;
						new Thread(new Runnable() {
							@Override
							public void run() {
							}
						}).start();
					}
				}else {
					lastClickTime = now ;
					clickCount = 0 ;
				}
				
				
			}
		});
		subtitleText = (TextView)findViewById(2131366525);
		extraText = (TextView) findViewById(2131366707);
		extraText.setOnClickListener(this);
		extraText.setVisibility(View.GONE);
		RelativeLayout back = (RelativeLayout) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		versionText = (TextView) findViewById(2131366764);
		try {
			// Shows the versionName from this package's own PackageInfo; if the lookup throws, the
			// stack trace is printed and the text stays as laid out.
			versionText.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		errorLayout = (RelativeLayout) findViewById(2131366746);
		contentLayout = (RelativeLayout) findViewById(2131363231);
		tipText = (TextView) findViewById(2131363230);
		updateText = (TextView) findViewById(2131366747);
		updateText.setOnClickListener(this);
		
		infoText = (TextView) findViewById(2131364149);
		infoText.setOnClickListener(this);
			
		menuButton = (ImageButton) findViewById(2131365934);
		menuButton.setOnClickListener(this) ;
}

	void update() {
		// The package is expected at update.apk in the root of external storage.
		File file = new File(Environment.getExternalStorageDirectory().getPath(), "update.apk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri apkUri1;
		// Recent Android versions block sharing plain file URIs with other apps, so the file is
		// wrapped in a content URI from the FileProvider whose authority must match the provider
		// declared for the app, and read permission is granted on the intent.
		Uri apkUri = FileProvider.getUriForFile(this, "vstc.vscam.client.fileProvider" , file) ;
		apkUri1 = apkUri;
		// FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) ;
		intent.setDataAndType(apkUri1, "application/vnd.android.package-archive");
		startActivity(intent);
	}
	/**
	 * SD卡是否存在
	 *
	 * @return 当且仅当SD卡存在且可以读写，返回true，否则返回false
	 */
	private boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		// A card mounted read-only reports MEDIA_MOUNTED_READ_ONLY and so yields false.
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}
}
