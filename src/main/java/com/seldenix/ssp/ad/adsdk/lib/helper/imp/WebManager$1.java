package com.seldenix.ssp.ad.adsdk.lib.helper.imp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldenix.ssp.ad.ThreadUtils;

/**
 * The landing page's web client: a page whose URL matches the policy's QA list (findQaMatch) is
 * given qaDelay (clamped to 500..5000 ms) before WebCleanupTask turns its script off and the
 * loader's timeout runs.
 */
public class WebManager$1 extends WebViewClient {
    public final WebLoader loader;
    public final Activity activity;

    public WebManager$1(WebLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url != null && !TextUtils.isEmpty(WebLoader.findQaMatch(loader, url)) && WebLoader.clampQaDelay(loader)) {
            ThreadUtils.runOnMain(new WebCleanupTask(this));
        }
    }
}
