/*
 * Receives the outcome of a native express ad request and passes it on to the caller's listener.
 * Errors are copied into an AdErrorImpl with a source tag and delivered at once. A response is
 * handed to a NativeAdLoadTask, which runs on the main thread, so the listener is called there.
 */
package com.seldenix.ssp.ad;

import android.content.Context;
import android.os.Looper;

import com.seldenix.ssp.ad.adsdk.lib.core.model.AdErrorImpl;
import com.seldenix.ssp.ad.adsdk.lib.model.AdError;
import com.seldenix.ssp.ad.adsdk.lib.model.AdSlot;
import com.seldenix.ssp.ad.adsdk.lib.provider.PtgAdNative;

public final class NativeAdLoadCallback implements NativeAdResponseCallback {
    public final AdSlot adSlot;
    public final Context context;
    public final NativeAdHolder adHolder;
    public final PtgAdNative.NativeExpressAdListener listener;

    public NativeAdLoadCallback(NativeAdHolder adHolder, PtgAdNative.NativeExpressAdListener listener, AdSlot adSlot, Context context) {
        this.adHolder = adHolder;
        this.listener = listener;
        this.adSlot = adSlot;
        this.context = context;
    }

    @Override
    public void onError(AdError error) {
        if (listener != null) {
            // The copy keeps the original code and message, and the source field set next records
            // where it came from.
            AdErrorImpl errImpl = new AdErrorImpl(error.getErrorCode(), error.getMessage(), null);
            errImpl.source = "ptgapi";
            listener.onError(errImpl);
        }
    }

    @Override
    public void onResponse(Object object) {
        AdResponse2 response = (AdResponse2) object;
        NativeAdLoadTask detail = new NativeAdLoadTask(NativeAdLoadCallback.this, response);
        // Running inline avoids an extra hop when already on the main thread; the cast above
        // throws ClassCastException for any object that is not an AdResponse2.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            detail.run();
        } else {
            MainThreadHandler.instance.post(detail);
        }
    }
}
