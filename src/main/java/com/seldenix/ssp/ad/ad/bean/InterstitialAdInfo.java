package com.seldenix.ssp.ad.ad.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.seldenix.ssp.ad.ad.base.BaseAdInfo;
import com.seldenix.ssp.ad.ad.listener.InterstitialAdListener;

import org.json.JSONObject;

/**
 * A received interstitial: shown over the Activity, exposed when shown; the close mark or back
 * closes it.
 */
public class InterstitialAdInfo extends BaseAdInfo {
    private final InterstitialAdListener listener;

    public InterstitialAdInfo(Context context, JSONObject ad, InterstitialAdListener listener) {
        super(context, ad);
        this.listener = listener;
    }

    public void showInterstitial(Activity activity) {
        if (released) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        view = creative(v -> listener.onAdClick(this), v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClose(this));
        dialog.setOnShowListener(d -> listener.onAdExpose(this));
        dialog.show();
    }
}
