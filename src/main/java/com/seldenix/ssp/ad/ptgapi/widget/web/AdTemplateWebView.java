package com.seldenix.ssp.ad.ptgapi.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * The web view a reward page's H5 template runs in: JavaScript on, transparent.
 */
public class AdTemplateWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public AdTemplateWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
