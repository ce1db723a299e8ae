/*
 * Shows a help page in a WebView, choosing the Chinese or English page from the country of the
 * current locale after enabling JavaScript. The back layout and the hardware back key both step
 * back through the WebView history while it can go back. Otherwise they clear the webView
 * reference; the layout then finishes the activity. onCreate must find the views before
 * loadLocalizedUrl and setListeners, which use webView and backLayout.
 */
package com.garlerio.ookcam.dev;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

@SuppressWarnings("ALL")
public class HandaddInstructionLorbevexActivity extends Activity implements View.OnClickListener {
	@SuppressWarnings("unused")
	private final String logTag = "HandaddInstructionActivity";

	private Context context;
	private String chineseUrl = "https://faq.example/iOS_add/cn/Add.html";
	private String englishUrl = "https://faq.example/iOS_add/en/Add.html";
	private String currentUrl;

	private RelativeLayout backLayout;
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	private void loadLocalizedUrl() {
		webView.getSettings().setJavaScriptEnabled(true);
		String country = getResources().getConfiguration().locale.getCountry();
		// Only the exact country code "CN" selects the Chinese page. For example, "TW" or an empty
		// country both load the English page.
		if (country != null) {
			if (country.trim().equals("CN")) {
				currentUrl = chineseUrl;
			}else{
				currentUrl = englishUrl;
			}
		} 
		webView.loadUrl(currentUrl);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			};
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				new AlertDialog.Builder(context);
			};
		});	
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(2131362112);
		webView = (WebView) findViewById(2131362113);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131362112:
			// With history, a tap goes back one page and the screen stays open.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
			} else {
				if (webView != null) {
					webView = null;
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
		setContentView(2131558517);
		context = this;
		initViews();
		loadLocalizedUrl();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only when the WebView has history to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		// Reached by any key other than a back press with history. Later back presses then skip
		// the history check and go straight to default handling.
		if (webView != null) {
			webView = null;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 *  set onListeners
	 */
	private void setListeners() {
		backLayout.setOnClickListener(this);
	}

}
