// Stand-in for the Fission ad SDK (com.zm.fissionsdk): an interstitial ad.
package com.zm.fissionsdk.api.interfaces;

import android.app.Activity;
import android.view.View;

public interface IFissionInterstitial extends IFission {
    void setInterstitialInteractionListener(InterstitialInteractionListener listener);

    void showInterstitial(Activity activity);

    interface InterstitialInteractionListener {
        void onShow();

        void onShowFailed(int code, String msg);

        void onClick(View view);

        void onClose();
    }
}
