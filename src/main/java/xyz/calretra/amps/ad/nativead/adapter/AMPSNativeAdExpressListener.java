package xyz.calretra.amps.ad.nativead.adapter;

import android.view.View;

/** The host's listener on one native express ad. */
public interface AMPSNativeAdExpressListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed(View view);

    void onRenderSuccess(View view, float width, float height);

    void onRenderFail(View view, String message, int code);
}
