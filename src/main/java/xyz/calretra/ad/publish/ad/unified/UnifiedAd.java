/*
 * Unified ad entry point on BaseNativeAd that pairs IUnifiedAdConfig with IUnifiedAdListener.
 * loadAd forwards to the inherited requestAd, and items arrive through onAdLoaded. Unlike the
 * other ad entry points here, the class is not final.
 */
package xyz.calretra.ad.publish.ad.unified;

import android.content.Context;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.BaseNativeAd;

public class UnifiedAd extends BaseNativeAd<IUnifiedAdConfig, IUnifiedAdListener> {

    public UnifiedAd(Context context, IUnifiedAdConfig spec) {
        super(context, spec);
    }

    @Override
    protected AdType getAdType() {
        return AdType.UNIFIED;
    }

    @Override
    public String getRequestSessionID() {
        return super.getRequestSessionID();
    }
    /**
     * 加载广告
     */
    public void loadAd(IUnifiedAdListener iUnifiedAdListener) {
        super.requestAd(iUnifiedAdListener);
    }

}
