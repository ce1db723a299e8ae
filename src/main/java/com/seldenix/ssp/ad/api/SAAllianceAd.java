package com.seldenix.ssp.ad.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.banner.SABannerAdLoadListener;
import com.seldenix.ssp.ad.api.draw.SADrawAdLoadListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;

/**
 * One ad object of the YT SDK: loads a format, shows the ad it loaded, and passes the mediation's
 * bid result on to the ad server.
 */
public interface SAAllianceAd {

    void loadSASplashAd(SAAllianceAdParams params, ViewGroup container, int timeout, SASplashAdLoadListener listener);

    void showSplash(ViewGroup container);

    void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener);

    void showInterstitial(Activity activity);

    void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener);

    void showRewardAd(Activity activity);

    void loadSADrawAd(SAAllianceAdParams params, SADrawAdLoadListener listener);

    void loadSAExpressFeedAd(SAAllianceAdParams params, ViewGroup container, SAExpressFeedAdLoadListener listener);

    void loadSABannerAd(SAAllianceAdParams params, ViewGroup container, SABannerAdLoadListener listener);

    void showBanner(ViewGroup container);

    /**
     * The loaded ad won the mediation's auction at this price.
     */
    void sendWinNotice(float price);

    /**
     * The loaded ad lost the mediation's auction to this price, for this reason.
     */
    void sendLossNotice(float winPrice, String reason);
}
