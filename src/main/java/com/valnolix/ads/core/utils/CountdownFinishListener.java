package com.valnolix.ads.core.utils;

import android.widget.FrameLayout;

import com.valnolix.ads.core.modle.AdEntry;
import com.valnolix.ads.core.ui.widget.CountdownView;

/**
 * When the template's countdown ends, a close button takes its place.
 */
public final class CountdownFinishListener implements CountdownView.CountdownListener {
    public final AdTemplateBuilder builder;
    public final AdEntry ad;
    public final FrameLayout frameLayout;
    public final CountdownView countdownView;

    public CountdownFinishListener(AdTemplateBuilder builder, AdEntry ad, FrameLayout frameLayout, CountdownView countdownView) {
        this.builder = builder;
        this.ad = ad;
        this.frameLayout = frameLayout;
        this.countdownView = countdownView;
    }

    @Override
    public void callback(int position, boolean isFinished) {
        if (isFinished && countdownView.getParent() == frameLayout) {
            frameLayout.removeView(countdownView);
            builder.addCloseButton(frameLayout, 20);
        }
    }
}
