/*
 * Interstitial ad entry point built on BaseBiddingAd. loadAd forwards the listener to the
 * inherited requestAd, and showAd is a separate call that forwards to startLoad with the caller's
 * Context.
 */
package xyz.calretra.ad.publish.ad.intersitital;

import android.content.Context;

import xyz.calretra.ad.AdType;
import xyz.calretra.ad.BaseBiddingAd;
import xyz.calretra.ad.publish.ad.IAdListener;

public final class InterstitialAd extends BaseBiddingAd<IInterstitialAdConfig, IAdListener> {

    public InterstitialAd(Context context, IInterstitialAdConfig spec) {
        super(context, spec);
    }

    @Override
    protected AdType getAdType() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public String getRequestSessionID() {
        return super.getRequestSessionID();
    }

    /**
     * 加载广告
     */
    public void loadAd(IAdListener adLoadListener) {
        super.requestAd(adLoadListener);
    }
    /**
     * 展示广告
     */
    public void showAd(Context context) {
        // Display uses the Context given here rather than the one passed to the constructor.
        super.startLoad(context);
    }
}
