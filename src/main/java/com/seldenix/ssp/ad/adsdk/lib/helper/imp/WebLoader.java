/*
 * Keeps the state for showing one page in a web view and matching it against QA settings. load
 * reads player info from the launching activity's intent, reads the QA list and delay from SDK
 * config, loads the URL, and installs WebManager$1 and ChromeClient, each given this loader.
 * WebCleanupTask reads this loader's view, delay and timeout task through its client.
 */
package com.seldenix.ssp.ad.adsdk.lib.helper.imp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldenix.ssp.ad.ChromeClient;
import com.seldenix.ssp.ad.PlayerInfo;
import com.seldenix.ssp.ad.TimeoutTask;
import com.seldenix.ssp.ad.adsdk.lib.PtgAdSdk;
import com.seldenix.ssp.ad.ptgapi.widget.web.AdvancedWebView;

import java.net.URLDecoder;
import java.util.List;

public final class WebLoader {
    public AdvancedWebView webView;
    public PlayerInfo playerInfo;
    public ProgressBar progressBar;
    public TextView titleView;
    public List qaList;
    public int qaDelay;
    /**
     * Each loader builds one timeout task that points back to it.
     */
    public final TimeoutTask timeoutTask =
            new TimeoutTask(this);

    // Returns the first QA entry that prefixes the URL or occurs in its decoded form, else "".
    public static String findQaMatch(final WebLoader loader, final String targetUrl) {
        if (loader.qaList != null && !loader.qaList.isEmpty()) {
            // If decoding fails, this stays empty, so only the prefix test applies.
            String decodedUrl = "";
            try {
                decodedUrl = URLDecoder.decode(targetUrl, "UTF-8");
            } catch (Exception e) {
            }
            // Entries are tested in list order and the first hit is returned. An entry that
            // appears only in the percent-decoded URL, such as a path segment, matches through the
            // contains test.
            for (final String item : (List<String>) loader.qaList) {
                if(targetUrl.startsWith(item)) {
                    return item;
                }
                try {
                    if (TextUtils.isEmpty(decodedUrl)) {
                        continue;
                    }
                    if(decodedUrl.contains(item)) {
                        return item;
                    }
                } catch (final Exception e) {
                }
            }
        }
        return "";
    }

    // Clamps the delay to 500..5000 ms; returns false when the delay is disabled.
    public static boolean clampQaDelay(final WebLoader loader) {
        if (loader.qaDelay <= 0) {
            return false;
        }
        // For example, 200 becomes 500, 8000 becomes 5000, and 1200 is kept.
        loader.qaDelay = Math.max(500, Math.min(loader.qaDelay, 5000));
        return true;
    }

    public final void load(Activity activity, TextView titleView, AdvancedWebView webView, ProgressBar progressBar, String targetUrl) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                this.playerInfo = (PlayerInfo) intent.getSerializableExtra("playerInfo");
            } 
        }
        // The QA list and delay are read from config again on every load, replacing earlier
        // values.
        this.qaList = PtgAdSdk.getConfig().getQaList();
        this.qaDelay = PtgAdSdk.getConfig().getQaNRTime();
        this.webView = webView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        webView.loadUrl(targetUrl);
        if (this.webView != null) {
            this.webView.setWebViewClient(new WebManager$1(this, activity));
        }   
        if (this.webView != null) {
            this.webView.setWebChromeClient(new ChromeClient(this, activity));
        } 
    }

}
