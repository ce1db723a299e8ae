/*
 * Public banner ad entry point that pairs a banner config with a generic listener on BaseBannerAd,
 * reports the BANNER type, and forwards loadAd to the inherited requestAd.
 */
package xyz.calretra.ad.publish.ad.banner;

import android.content.Context;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.BaseBannerAd;
import xyz.calretra.ad.publish.ad.IAdListener;

public final class BannerAd extends BaseBannerAd<IBannerAdConfig, IAdListener> {

    public BannerAd(Context context, IBannerAdConfig spec) {
        super(context, spec);
    }

    @Override
    protected AdType getAdType() {
        return AdType.BANNER;
    }

    @Override
    public String getRequestSessionID() {
        // Overridden only to expose the inherited session ID as public; it adds no logic.
        return super.getRequestSessionID();
    }

    /**
     * 开始加载广告
     * @param adLoadListener 广告加载监听器
     */
    public void loadAd(IAdListener adLoadListener) {
        super.requestAd(adLoadListener);
    }
}
