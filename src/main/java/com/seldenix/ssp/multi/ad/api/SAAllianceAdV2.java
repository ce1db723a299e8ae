package com.seldenix.ssp.multi.ad.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldenix.ssp.multi.ad.api.drawv2.SADrawAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.expressfeedv2.SAExpressFeedAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.interstitialv2.SAInterstitialAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.nativeadv2.SANativeFeedAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.rewardv2.SARewardVideoAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.api.splashv2.SASplashAdLoadListenerV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

/**
 * One ad object of the aggregation SDK: loads a format, shows the last loaded ad and passes
 * bidding notices on to it.
 */
@SDKKeepV2
public interface SAAllianceAdV2 {

    void loadSADrawAdV2(SAAllianceAdParamsV2 params, SADrawAdLoadListenerV2 listener);

    void loadSAExpressFeedAdV2(SAAllianceAdParamsV2 params, ViewGroup container, SAExpressFeedAdLoadListenerV2 listener);

    void loadSAInterstitialAdV2(SAAllianceAdParamsV2 params, SAInterstitialAdLoadListenerV2 listener);

    void loadSANativeFeedAdV2(SAAllianceAdParamsV2 params, SANativeFeedAdLoadListenerV2 listener);

    void loadSARewardAdV2(SAAllianceAdParamsV2 params, SARewardVideoAdLoadListenerV2 listener);

    void loadSASplashAdV2(SAAllianceAdParamsV2 params, ViewGroup container, int timeout, SASplashAdLoadListenerV2 listener);

    void notifyBiddingLose(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, LoseReasonEnumV2 reason,
                           HashMap<String, Object> extra);

    void notifyBiddingWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 adnType, HashMap<String, Object> extra);

    void showFeedAdV2(ViewGroup container);

    void showInterstitialV2(Activity activity);

    void showRewardAdV2(Activity activity);

    void showSplashV2(ViewGroup container);
}
