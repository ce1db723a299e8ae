package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgNativeExpressAd;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

/**
 * Hands native express callbacks to the wrapped listener on the main thread; a null listener
 * drops them.
 */
public class NativeExpressAdListenerAdapter implements PtgAdNative.NativeExpressAdListener {
    public final PtgAdNative.NativeExpressAdListener listener;

    public NativeExpressAdListenerAdapter(PtgAdNative.NativeExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(final AdError error) {
        if (listener != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }

    @Override
    public void onNativeExpressAdLoad(final PtgNativeExpressAd ad) {
        if (listener != null) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onNativeExpressAdLoad(ad);
                }
            });
        }
    }
}
