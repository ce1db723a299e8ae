// Stand-in for the UBiX ad SDK (com.ubix.ssp.open): a banner whose view is exposed once attached to a window.
package com.ubix.ssp.open.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXLoader;

public class UBiXBannerManager extends UBiXLoader {
    private UBiXBannerAdListener listener;
    private ViewGroup bannerView;

    public void loadBannerAd(Context context, String unitId, UBiXBannerAdListener listener) {
        request(context, unitId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        bannerView = creative(context, unitId, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
        exposeWhenAttached(bannerView, new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
        listener.onAdLoadSucceed();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onAdLoadFailed(error);
    }

    public View getBannerView() {
        return bannerView;
    }
}
