package xyz.calretra.amps.inner;

import java.util.Map;

import xyz.calretra.amps.ad.banner.adapter.AMPSBannerAdAdapterListener;
import xyz.calretra.amps.ad.interstitial.adapter.AMPSInterstitialAdAdapterListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdAdapterListener;
import xyz.calretra.amps.ad.reward.adapter.AMPSRewardVideoAdAdapterListener;
import xyz.calretra.amps.ad.splash.adapter.AMPSSplashAdAdapterListener;
import xyz.calretra.amps.ad.unified.adapter.AMPSUnifiedNativeAdAdapterListener;
import xyz.calretra.amps.common.AMPSError;

/**
 * A listener for an adapter of any format. The core hands one to each adapter it loads; a host
 * ad overrides the events it passes on to the app.
 */
public class AMPSAdEvents implements AMPSSplashAdAdapterListener, AMPSInterstitialAdAdapterListener,
        AMPSBannerAdAdapterListener, AMPSRewardVideoAdAdapterListener, AMPSNativeAdAdapterListener,
        AMPSUnifiedNativeAdAdapterListener {

    @Override
    public void onAdLoad() {
    }

    @Override
    public void onAdFailed(AMPSError error) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismiss() {
    }

    @Override
    public void onAdShowFailed(AMPSError error) {
    }

    @Override
    public void onSkippedAd() {
    }

    @Override
    public void onVideoPlayStart() {
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Map<String, Object> extraInfo) {
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onRenderFail(AMPSError error) {
    }
}
