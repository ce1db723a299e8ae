/*
 * Splash ad entry point on BaseSplashAd. loadAd forwards the listener to requestAd, and showAd
 * first registers the container and then shows the ad using that container's Context.
 */
package xyz.calretra.ad.publish.ad.splash;

import android.content.Context;
import android.view.ViewGroup;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.BaseSplashAd;
import xyz.calretra.ad.publish.ad.IAdListener;

public final class SplashAd extends BaseSplashAd<ISplashAdConfig, IAdListener> {

    public SplashAd(Context context, ISplashAdConfig spec) {
        super(context, spec);
    }

    @Override
    protected AdType getAdType() {
        return AdType.SPLASH;
    }

    @Override
    public String getRequestSessionID() {
        return super.getRequestSessionID();
    }

    /**
     * 加载广告
     */

    public void loadAd(IAdListener iAdListener) {
        super.requestAd(iAdListener);
    }
    /**
     * 展示广告
     */

    public void showAd(ViewGroup adContainer) {
        // showAd needs a non-null container, because its Context is read from the container on the
        // next line.
        super.setAdContainer(adContainer);
        super.show(adContainer.getContext());
    }
}
