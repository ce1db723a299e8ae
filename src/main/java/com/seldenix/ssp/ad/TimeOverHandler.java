/*
 * When finishOnTimeout is called, it reports the elapsed whole seconds in the background and
 * clears the countdown text. It then calls onAdTimeOver followed by onDismiss(2) and dismisses the
 * view.
 */
package com.seldenix.ssp.ad;

import android.widget.TextView;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgSplashAd;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

public final class TimeOverHandler implements TimeOutListener {
    public final SplashView view;

    public TimeOverHandler(SplashView splashView) {
        this.view = splashView;
    }

    public final void finishOnTimeout() {
        SplashView splashView = this.view;
        long seconds = (splashView.endTimeMillis - splashView.startTimeMillis) / 1000;
        // Seconds are computed before startTimeMillis is zeroed: start 1000 and end 6000 give 5,
        // whereas zeroing first would give 6.
        splashView.startTimeMillis = 0L;
        TextView textView = splashView.countdownText;
        if (textView != null) {
            textView.setText("");
        }
        DismissReporter instance = DismissReporter.getInstance();
        String id = AdIdHelper.getId(this.view.adData);
        ThreadUtils.runBackground(new DismissReportTask(instance, id, seconds));
        PtgSplashAd.AdInteractionListener adInteractionListener = this.view.interactionListener;
        if (adInteractionListener != null) {
            adInteractionListener.onAdTimeOver();
        }
        // Re-read after onAdTimeOver, as on the skip path, which sends code 1 where this path
        // sends 2.
        PtgSplashAd.AdInteractionListener dismissListener = this.view.interactionListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(2);
        }
        this.view.dismiss();
    }
}
