/*
 * Forwards all six video ad events to whatever listener the splash view's videoListener field
 * holds. The field is read on every call, so a listener set or replaced after construction still
 * gets later events, and events are dropped while it is null.
 */
package com.seldenix.ssp.ad;

import com.seldenix.ssp.ad.adsdk.lib.interf.PtgVideoAdListener;
import com.seldenix.ssp.ad.ptgapi.component.splash.SplashView;

public final class VideoListenerProxy implements PtgVideoAdListener {
    public final SplashView view;

    public VideoListenerProxy(SplashView splashView) {
        this.view = splashView;
    }

    @Override
    public final void onVideoComplete() {
        // The field is copied into a local once, so the null check and the call use the same
        // listener even if the field changes between them.
        PtgVideoAdListener ptgVideoAdListener = this.view.videoListener;
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoComplete();
        }
    }

    @Override
    public final void onVideoError(int code, String message) {
        // code and message are passed on unchanged.
        PtgVideoAdListener ptgVideoAdListener = this.view.videoListener;
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoError(code, message);
        }
    }

    @Override
    public final void onVideoPause() {
        PtgVideoAdListener ptgVideoAdListener = this.view.videoListener;
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoPause();
        }
    }

    /**
     * Both longs are passed through in the same order without any conversion.
     */
    @Override
    public final void onVideoProgressUpdate(long duration, long remaining) {
        PtgVideoAdListener ptgVideoAdListener = this.view.videoListener;
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoProgressUpdate(duration, remaining);
        }
    }

    @Override
    public final void onVideoResume() {
        PtgVideoAdListener ptgVideoAdListener = this.view.videoListener;
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoResume();
        }
    }

    @Override
    public final void onVideoStart() {
        PtgVideoAdListener ptgVideoAdListener = this.view.videoListener;
        if (ptgVideoAdListener != null) {
            ptgVideoAdListener.onVideoStart();
        }
    }
}
