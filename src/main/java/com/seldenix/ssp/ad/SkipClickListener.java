/*
 * Handles taps on the splash skip control. A tap that gets past the debounce reports the elapsed
 * display time in the background, calls onAdSkip and then onDismiss(1), and dismisses the view.
 */
package com.seldenix.ssp.ad;

import android.view.View;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

public final class SkipClickListener implements View.OnClickListener {
    public final SplashView view;

    public SkipClickListener(SplashView splashView) {
        this.view = splashView;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // clicks within 600 ms of the previous one are ignored
        boolean fastClick = currentTimeMillis - AdEncryptor.lastClickTime <= 600L;
        // The time is stored even for ignored taps, so tapping every 500 ms keeps being ignored
        // after the first tap; it is a static field shared by all instances.
        AdEncryptor.lastClickTime = currentTimeMillis;
        if (fastClick) {
            return;
        }
        SplashView splashView = this.view;
        // Whole seconds, truncated: start 1000 and end 4900 give 3900 / 1000 = 3.
        long seconds = (splashView.endTimeMillis - splashView.startTimeMillis) / 1000;
        DismissReporter instance = DismissReporter.getInstance();
        String id = AdIdHelper.getId(this.view.adData);
        ThreadUtils.runBackground(new DismissReportTask(instance, id, seconds));
        PtgSplashAd.AdInteractionListener adInteractionListener = this.view.interactionListener;
        if (adInteractionListener != null) {
            adInteractionListener.onAdSkip();
        }
        // Re-read after onAdSkip, so a listener replaced or cleared during that callback is the
        // one asked for onDismiss.
        PtgSplashAd.AdInteractionListener dismissListener = this.view.interactionListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(1);
        }
        this.view.dismiss();
    }
}
