/*
 * A help and FAQ screen that loads a web page in a JavaScript-enabled WebView, choosing the
 * address from the "help_type" extra and the device language. initWebView builds the URL before
 * loading and uses the views, so findViews must have run first. The back control and the hardware
 * back key step back through the page history, and only leave the screen when none is left.
 */
package com.garlerio.ookcam.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LorbevexFAQActivity extends Activity implements View.OnClickListener{

	private final String tag = "FAQActivity";
	private RelativeLayout backLayout ;
	private TextView titleText ;
	private WebView webView ;
	private String url = "https://app-faq.camvendor.example/faq/";
	private String faqHost = "http://faqmob.camvendor.example";
	private String enPath = "/en";
	private String zhPath = "/zh";
	private String twPath = "/tw";
	private String ruPath = "/ru";
	private String koPath = "/ko";
	private Context context;
	private int helpType;

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		// Without the extra the type is 6, which loads the general FAQ page.
		helpType = getIntent().getIntExtra("help_type", 6);
		WebSettings webSettings = webView.getSettings() ; 
		webSettings.setJavaScriptEnabled(true);
		String country = getResources().getConfiguration().locale.getCountry();
		// For types 1 to 3, only a Chinese locale switches to the Chinese FAQ host path; other
		// locales keep the starting url. The topic number is appended either way, so type 1 in a
		// Chinese locale gives faqHost followed by /zh/393.
		if (helpType == 1){
			if (LocaleUtils.isChinese()) {
				url = faqHost + zhPath ;
			}
			url+="/393";
		}else if (helpType == 2){
			if (LocaleUtils.isChinese()) {
				url = faqHost + zhPath ;
			}
			url+="/389";
		}else if (helpType == 3){
			if (LocaleUtils.isChinese()) {
				url = faqHost + zhPath ;
			}
			url+="/383";
		}else if (helpType == 4) {
			if (LocaleUtils.isChinese()) {
				url = faqHost + zhPath;
			} else {
				if (country.trim().equals("KR")) {
					url = faqHost + koPath;
				} else {
					url = faqHost + enPath;
				}
			}
			url+="/279";
		}else if (helpType == 5){
			if (LocaleUtils.isChinese()) {
				url = faqHost + zhPath ;
			} else {
				url = faqHost + enPath;
			}
			url+="/265";
		}else if (helpType == 6 ){
			titleText.setText(2131951984);
			if (LocaleUtils.isChinese()) {
				url += "cn/";
			} else {
				url += "en/";
			}
		}
		webView.loadUrl(url);
		
		webView.setWebChromeClient(new android.webkit.WebChromeClient(){
			//chrome当前的载入进度改变
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
			
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				// Delegates to the default WebViewClient handling, which cancels the load on a
				// certificate error.
				super.onReceivedSslError(view, handler, error);
			}
		});
	}
	private void findViews() {
		backLayout = (RelativeLayout)findViewById(2131362091);
		titleText = (TextView)findViewById(2131362092);
		webView = (WebView)findViewById(2131362093);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362091:
			if(webView != null && webView.canGoBack()){
				webView.goBack();
			}else{
				if (webView != null) {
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
		setContentView(2131558504);
		context = this;
		findViews() ;
		initWebView() ;
		setListeners() ;	
	}
	
	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView = null ;
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history moves the page back and consumes the key; without history the
		// reference is dropped and the superclass handles back.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
			webView = null ;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	private void setListeners() {
		backLayout.setOnClickListener(LorbevexFAQActivity.this) ;
	}
}
