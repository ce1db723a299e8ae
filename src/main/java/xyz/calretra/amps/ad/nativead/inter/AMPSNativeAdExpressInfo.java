package xyz.calretra.amps.ad.nativead.inter;

import android.view.View;

import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;

/** One native express ad as the host gets it: it renders into a view and reports its events. */
public interface AMPSNativeAdExpressInfo {
    View getNativeExpressAdView();

    void render();

    void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener);

    void destroy();

    default int getECPM() {
        return 0;
    }

    default String getRequestId() {
        return null;
    }
}
