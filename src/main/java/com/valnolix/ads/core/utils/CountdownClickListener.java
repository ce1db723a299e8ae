package com.valnolix.ads.core.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.modle.AdSkipHandler;
import com.valnolix.ads.core.ui.widget.CountdownView;

/**
 * Tapping the template's countdown skips the ad.
 */
public final class CountdownClickListener implements View.OnClickListener {
    public final AdTemplateBuilder builder;
    public final AdEntry ad;
    public final FrameLayout frameLayout;
    public final CountdownView countdownView;

    public CountdownClickListener(AdTemplateBuilder builder, AdEntry ad, FrameLayout frameLayout, CountdownView countdownView) {
        this.builder = builder;
        this.ad = ad;
        this.frameLayout = frameLayout;
        this.countdownView = countdownView;
    }

    @Override
    public void onClick(View v) {
        AdSkipHandler handler = builder.settings == null ? null : builder.settings.endpointConfig;
        if (handler != null) {
            handler.handleSkip(0);
        }
    }
}
