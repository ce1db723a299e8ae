package com.seldenix.ssp.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.seldenix.ssp.ad.ptgapi.component.splash.BaseCustomView;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

/**
 * Makes a rendered splash clickable: its advert area, click area and shake area report the click
 * (listener, click tracking) and open the ad's landing page.
 */
public abstract class ClickBinder {

    public static void bind(final Context context, final BaseCustomView view, final AdData adData,
                            View advertLayout, View hotArea, View shakeLayout, View adLayout) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.callback instanceof SplashRenderCallback) {
                    SplashView splashView = ((SplashRenderCallback) view.callback).view;
                    if (splashView.interactionListener != null) {
                        splashView.interactionListener.onAdClicked();
                    }
                }
                for (String url : adData.clickTrackUrls) {
                    TrackingRequests.send(url);
                }
                if (!TextUtils.isEmpty(adData.landingUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adData.landingUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        AdLogger.error("ClickBinder", "no page for " + adData.landingUrl, e);
                    }
                }
            }
        };
        for (View v : new View[]{advertLayout, hotArea, shakeLayout, adLayout}) {
            if (v != null) {
                v.setOnClickListener(click);
            }
        }
    }
}
