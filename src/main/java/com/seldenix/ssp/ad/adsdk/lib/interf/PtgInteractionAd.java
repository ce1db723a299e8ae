package com.seldenix.ssp.ad.adsdk.lib.interf;

import android.app.Activity;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * A loaded interstitial ad.
 */
public interface PtgInteractionAd extends PtgAd {

    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();

        void onRenderError(AdError error);
    }
}
