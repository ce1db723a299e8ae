/*
 * Shows a help video page in an embedded WebView with JavaScript on, and covers the page load with
 * a spinner dialog until the browser reports full progress. onCreate binds the views, starts
 * loading, then wires the back control. Both the back control and the hardware back key first step
 * back through the WebView history, and only when none is left tear the WebView down and leave.
 * After destroy the reference is set to null, and every later use checks it for null.
 */
package com.garlerio.ookcam.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.garlerio.ookcam.R;

public class LorbevexVideoTeachActivity extends Activity implements View.OnClickListener{

	private final String tag = "AAddCameraVideoTeachActivity";
	private RelativeLayout backLayout ;
	private WebView webView ;
	private String url = "http://videocenter.camvendor.example/?oemid=";
	private ProgressDialog loadingDialog = null;

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		// The dialog is created before loading starts, so the progress callback below always finds
		// a non-null dialog to dismiss.
		showLoading();
		
		WebSettings webSettings = webView.getSettings() ; 
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
		
		webView.setWebChromeClient(new android.webkit.WebChromeClient(){
			//chrome当前的载入进度改变
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only a report of 100 dismisses the spinner; the isShowing check lets repeated
				// reports of 100 pass without error.
				if(newProgress != 100) {
				}else {
					if(loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
				}
			}
			
		});
	}
	private void findViews() {
		backLayout = (RelativeLayout)findViewById(2131361848);
		webView = (WebView)findViewById(2131361849);
	}
	//显示loading状态
	private void showLoading() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); //会旋转的加载方式
		loadingDialog.setMessage(getString(R.string.loading));
		loadingDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131361848:
			if(webView != null && webView.canGoBack()){
				webView.goBack();
			}else{
				if (webView != null) {
					// Pausing before destroy stops the page's running work before the view is
					// released; nulling the field keeps onDestroy from destroying it a second
					// time.
					webView.onPause() ;
					webView.destroy() ;
					webView = null ;
				}
				finish();
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131558435);
		findViews() ;
		initWebView() ;
		setListeners() ;	
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.destroy() ;
			webView = null ;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// Reached only when there is no history to go back to; the superclass call then handles
		// back as usual, normally by finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
			webView.onPause() ;
			webView.destroy() ;
			webView = null ;
		}
		return super.onKeyDown(keyCode, event);
	}	
	@Override
	protected void onPause() {
		super.onPause();
		// Forwarding lifecycle pauses and resumes to the WebView suspends and restarts the page's
		// processing along with the screen.
		if (webView != null) {
			webView.onPause() ;
		}		
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume() ;
		}
	}
	private void setListeners() {
		backLayout.setOnClickListener(LorbevexVideoTeachActivity.this) ;
	}
}
