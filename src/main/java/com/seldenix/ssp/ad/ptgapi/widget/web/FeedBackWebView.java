package com.seldenix.ssp.ad.ptgapi.widget.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The feedback panel of a reward page: ready once its page has loaded; hide() takes it away.
 */
public class FeedBackWebView extends WebView {
    public volatile boolean ready;

    public FeedBackWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }
}
