/*
 * Common contract extended by the draw, interstitial, native feed, reward and splash ad
 * interfaces, covering readiness, price, release and bidding results.
 */
package com.seldenix.ssp.multi.ad.api.nv2;

import com.seldenix.ssp.multi.ad.api.SDKKeepV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

@SDKKeepV2
public interface SABaseAdMV2 {

    void destroy();

    String getEcpm();

    boolean isReady();

    /**
     * Loss report takes the winning price, its currency, the winner's network type and a loss
     * reason.
     */
    void notifyBiddingLose(final float loseEcpm, final CurrencyEnumV2 currency, final AdnTypeEnumV2 winnerAdnType,
                           LoseReasonEnumV2 biddingLossReasonCode, final HashMap<String, Object> mExtraMap);

    void notifyBiddingWin(final float winEcpm, final CurrencyEnumV2 currency, final AdnTypeEnumV2 secondHighestAdn,
                          final HashMap<String, Object> mExtraMap);

}
