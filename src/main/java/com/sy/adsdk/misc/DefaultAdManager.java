package com.sy.adsdk.misc;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.internal.SYAdManager;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener;
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener;
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener;
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener;
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener;
import com.sy.adsdk.api.mediation.AdnAdapter;
import com.sy.adsdk.api.mediation.AdnBaseAdLoader;

import kotlin.Pair;

/**
 * The SDK's own ad manager: each load goes to the loader the adn 0 adapter gives for its ad type.
 */
public class DefaultAdManager implements SYAdManager {

    @Override
    public void loadBannerAd(SYAdLoadParams params, SYBannerAdLoaderListener listener) {
        AdError error = load(AdCodeConfig.AD_TYPE_BANNER, params, listener);
        if (error != null && listener != null) {
            listener.onBannerLoadFail(error);
        }
    }

    @Override
    public void loadFeedExpressAd(SYAdLoadParams params, SYFeedExpressAdLoaderListener listener) {
        AdError error = load(AdCodeConfig.AD_TYPE_FEED_EXPRESS, params, listener);
        if (error != null && listener != null) {
            listener.onFeedLoadFail(error);
        }
    }

    @Override
    public void loadNativeAd(SYAdLoadParams params, SYNativeAdLoaderListener listener) {
        AdError error = load(AdCodeConfig.AD_TYPE_NATIVE, params, listener);
        if (error != null && listener != null) {
            listener.onNativeLoadFail(error);
        }
    }

    @Override
    public void loadInterstitialAd(SYAdLoadParams params, SYInterstitialAdLoaderListener listener) {
        AdError error = load(AdCodeConfig.AD_TYPE_INTERSTITIAL, params, listener);
        if (error != null && listener != null) {
            listener.onInterstitialLoadFail(error);
        }
    }

    @Override
    public void loadRewardAd(SYAdLoadParams params, SYRewardVideoAdLoaderListener listener) {
        AdError error = load(AdCodeConfig.AD_TYPE_REWARD, params, listener);
        if (error != null && listener != null) {
            listener.onRewardLoadFail(error);
        }
    }

    @Override
    public void loadSplashAd(SYAdLoadParams params, SYSplashAdLoaderListener listener) {
        AdError error = load(AdCodeConfig.AD_TYPE_SPLASH, params, listener);
        if (error != null && listener != null) {
            listener.onSplashLoadFail(error);
        }
    }

    /**
     * @return the error to fail the load with, or null once a loader has it
     */
    private AdError load(int adType, SYAdLoadParams params, Object listener) {
        try {
            if (!SdkCore.sdkReady.get()) {
                return new AdError(AdError.ERROR_SDK_NOT_READY);
            }
            AdnAdapter adapter = AdapterManager.INSTANCE.getAdapter(0);
            AdnBaseAdLoader loader = adapter == null ? null : adapter.generateAdLoader(new AdCodeConfig(adType, params));
            if (loader == null) {
                return new AdError(AdError.ERROR_NO_AD_LOADER);
            }
            loader.loadAd(params, listener);
            return null;
        } catch (Throwable t) {
            ErrorReporter.instance.report(t);
            Pair<Integer, String> unknown = AdError.ERROR_NO_AD_LOADER;
            return new AdError(unknown.getFirst(), String.valueOf(t));
        }
    }
}
