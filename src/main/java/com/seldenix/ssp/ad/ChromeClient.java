package com.seldenix.ssp.ad;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.seldenix.ssp.ad.adsdk.lib.helper.imp.WebLoader;

/**
 * Shows a landing page's load progress and title.
 */
public final class ChromeClient extends WebChromeClient {
    public final WebLoader loader;
    public final Activity activity;

    public ChromeClient(WebLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (loader.progressBar != null) {
            loader.progressBar.setProgress(newProgress);
            loader.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (loader.titleView != null) {
            loader.titleView.setText(title);
        }
    }
}
