package com.valnolix.ads.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnolix.ads.common.utils.NavigationCallbackAdapter;
import com.valnolix.ads.common.utils.StatusBarUtil;
import com.valnolix.ads.core.modle.AdEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ad's landing page in a WebView; closing it tells the click's navigation callback.
 */
public class ValnoLixWebActivity extends Activity {
    public static final String EXTRA_URL = "valnolix_url";
    public static final String EXTRA_TITLE = "valnolix_title";
    public static final String EXTRA_CALLBACK = "valnolix_callback";
    static final Map<Integer, NavigationCallbackAdapter> callbacks = new ConcurrentHashMap<>();
    static final AtomicInteger ids = new AtomicInteger();

    public WebView webView;
    private int callbackId = -1;

    public static void startLandingPage(Context context, AdEntry entry, String title, NavigationCallbackAdapter callback) {
        Intent intent = new Intent(context, ValnoLixWebActivity.class);
        intent.putExtra(EXTRA_URL, entry.info.landingPageUrl);
        intent.putExtra(EXTRA_TITLE, title);
        if (callback != null) {
            int id = ids.incrementAndGet();
            callbacks.put(id, callback);
            intent.putExtra(EXTRA_CALLBACK, id);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.applyDarkStatusBar(this);
        callbackId = getIntent().getIntExtra(EXTRA_CALLBACK, -1);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        NavigationCallbackAdapter callback = callbacks.remove(callbackId);
        if (callback != null) {
            callback.onClosed();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
