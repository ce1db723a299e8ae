// Stand-in for the Fission ad SDK (com.zm.fissionsdk): a splash ad.
package com.zm.fissionsdk.api.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface IFissionSplash extends IFission {
    boolean isReady();

    void setSplashInteractionListener(SplashInteractionListener listener);

    void showSplash(ViewGroup container);

    interface SplashInteractionListener {
        void onPresent();

        void onShow();

        void onShowFailed(int code, String msg);

        void onClick(View view);

        void onSkip();

        void onClose();
    }
}
