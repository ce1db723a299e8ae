/*
 * Native template ad entry point that pairs INativeAdConfig with INativeAdListener on BaseNativeAd
 * and reports NATIVE. loadAd forwards to the inherited requestAd, and results arrive as a list of
 * items.
 */
package xyz.calretra.ad.publish.ad.nativead;

import android.content.Context;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.BaseNativeAd;

public final class NativeAd extends BaseNativeAd<INativeAdConfig, INativeAdListener> {

    public NativeAd(Context context, INativeAdConfig spec) {
        super(context, spec);
    }

    @Override
    protected AdType getAdType() {
        return AdType.NATIVE;
    }

    @Override
    public String getRequestSessionID() {
        return super.getRequestSessionID();
    }

    public void loadAd(INativeAdListener iNativeAdListener) {
        super.requestAd(iNativeAdListener);
    }
}
