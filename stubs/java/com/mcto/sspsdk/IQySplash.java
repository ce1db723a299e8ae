// Stand-in for the QY ad SDK (com.mcto.sspsdk): a loaded splash.
package com.mcto.sspsdk;

import android.view.View;

import java.util.Map;

public interface IQySplash {
    /** The ad's extras; "price" is its eCPM as text. */
    Map<String, Object> getSelnoLor();

    void setSplashInteractionListener(IAdInteractionListener listener);

    View getSplashView();

    void destroy();

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }
}
