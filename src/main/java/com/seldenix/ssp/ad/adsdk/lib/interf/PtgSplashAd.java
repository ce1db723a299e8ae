package com.seldenix.ssp.ad.adsdk.lib.interf;

import android.view.ViewGroup;

import com.seldenix.ssp.ad.adsdk.lib.model.AdError;

/**
 * A loaded splash ad.
 */
public interface PtgSplashAd extends PtgAd {

    void load();

    void setSplashInteractionListener(AdInteractionListener listener);

    void showAd(ViewGroup container);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();

        void onRenderError(AdError error);

        void onRenderSuccess();

        /**
         * 1 = skipped, 2 = timed out.
         */
        void onDismiss(int dismissType);
    }
}
