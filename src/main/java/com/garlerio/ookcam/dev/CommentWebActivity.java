/*
 * Shows a web page whose address comes from the "url" extra of the launching Intent, with
 * JavaScript enabled. Links followed inside the page load in the same WebView. The header text
 * follows the title reported by the WebChromeClient. A finished page load and onDestroy both
 * dismiss progressDialog when one exists and is showing. The view with the back id finishes the
 * activity.
 */
package com.garlerio.ookcam.dev;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garlerio.ookcam.R;
import com.garlerio.ookcam.my.LogUtils;

public class CommentWebActivity extends Activity {

    private WebView webView;
    private TextView titleView;
    private ProgressDialog progressDialog;
    private String url;
    /**
     * Two checks are needed: the dialog may not exist, and dismissing only happens while it is
     * showing.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void initWebView(){
        webView = (WebView) findViewById(2131366848);
        titleView = (TextView) findViewById(R.id.tv_title);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");// 获取web地址

        LogUtils.logWithDefaultTag("web ip is:   "+url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            /*
             * @see android.webkit.WebViewClient# shouldOverrideUrlLoading(android.webkit
             * .WebView, java.lang.String)
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(url);

                return true;
            }

            /*
             * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView,
             * java.lang.String, android.graphics.Bitmap)
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /*
             * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
             * java.lang.String)
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page load, including pages reached by in-page links.
                super.onPageFinished(view, url);
                // 加载完毕，取消提示界面
                dismissProgress();
            }

        });
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each new page title replaces the header text.
                super.onReceivedTitle(view, title);

                // 显示网页标题
                titleView.setText(title);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        // Loading starts only after both clients are set, so the first page already triggers their
        // callbacks.
        webView.loadUrl(url);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558485);
        // Lets the layout extend under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initWebView();
        initBackButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }
    
    public void initBackButton(){
        findViewById(2131365665).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
