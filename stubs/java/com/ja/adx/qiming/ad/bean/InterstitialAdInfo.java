// Stand-in for the QiMing ADX SDK (com.ja.adx.qiming): a received interstitial, shown over the
// Activity; the close mark closes it.
package com.ja.adx.qiming.ad.bean;

import android.app.Activity;
import android.view.ViewGroup;

import com.ja.adx.qiming.ad.error.Error;
import com.ja.adx.qiming.ad.listener.InterstitialAdListener;

public class InterstitialAdInfo extends AdInfo {
    private final InterstitialAdListener listener;

    public InterstitialAdInfo(String slotId, InterstitialAdListener listener) {
        super(slotId);
        this.listener = listener;
    }

    public void showInterstitial(Activity activity) {
        ViewGroup content = activity != null ? activity.findViewById(android.R.id.content) : null;
        if (!isAvailable() || content == null) {
            listener.onAdFailed(new Error(Error.PARAM, "ad not available"));
            return;
        }
        view = creative(activity, v -> listener.onAdClick(this), v -> {
            detach();
            listener.onAdClose(this);
        });
        content.addView(view);
        exposeWhenAttached(() -> listener.onAdExpose(this));
    }
}
