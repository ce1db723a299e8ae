// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): a splash shown in a container; its close mark skips it, and it closes
// itself after 5 s.
package com.ubix.ssp.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXLoader;

public class UBiXSplashManager extends UBiXLoader {
    private UBiXSplashAdListener listener;
    private boolean over;

    public void loadSplashAd(Context context, String unitId, UBiXSplashAdListener listener) {
        request(context, unitId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdResponseSucceed();
        listener.onAdLoadSucceed();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onAdLoadFailed(error);
    }

    /** What the request asked for, for the host's review. */
    public String getParamsReview() {
        return unitId == null ? null : "unit_id=" + unitId;
    }

    public void showAd(final ViewGroup container) {
        if (!isValid()) {
            listener.onAdExposeFailed(new AdError(1002, "ad not loaded"));
            return;
        }
        final ViewGroup view = creative(container.getContext(), unitId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                over = true;
                listener.onAdSkipped();
            }
        });
        container.addView(view);
        listener.onAdExposed();
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!over && !destroyed) {
                    over = true;
                    container.removeView(view);
                    listener.onAdClosed();
                }
            }
        }, 5000);
    }
}
