/*
 * Turns an AMPSBidResult into a bidding win or loss notice on an SAAllianceAdV2 ad. The notice
 * carries the result's ecpm in CNY with adn type OTHER. It also passes a small map of the result's
 * extra fields.
 */
package com.seldenix.ssp.adapter.beizi.util;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

import xyz.calretra.amps.base.AMPSBidResult;

public class BidPriceUtil {
    public static void notifyAdBid(SAAllianceAdV2 ad, AMPSBidResult bidResult, boolean isWinResult) {
        if (ad == null) {
            return;
        }
        // Copies channel name, bid type and win price into the extras map, which is passed with
        // both the win and the loss notice.
        HashMap<String, Object> extraParam = new HashMap<>();
        extraParam.put("channelName", bidResult.getChannelName());
        extraParam.put("bidType", bidResult.getBidType());
        extraParam.put("winPrice", bidResult.getWinPrice());

        // The ecpm is passed through unchanged in both branches.
        int ecpm = bidResult.getEcpm();
        if (isWinResult) {
            ad.notifyBiddingWin(ecpm, CurrencyEnumV2.CNY, AdnTypeEnumV2.OTHER, extraParam);
        } else {
            int loseReason = bidResult.getReason();

            // Maps the integer reason code: 1 becomes PRICE_LOW and 3 becomes LOAD_TIMEOUT. Any
            // other code, for example 2, stays OTHER.
            LoseReasonEnumV2 loseReasonEnum = LoseReasonEnumV2.OTHER;
            switch (loseReason) {
                case 1:
                    loseReasonEnum = LoseReasonEnumV2.PRICE_LOW;
                    break;
                case 3:
                    loseReasonEnum = LoseReasonEnumV2.LOAD_TIMEOUT;
                    break;
            }

            ad.notifyBiddingLose(ecpm, CurrencyEnumV2.CNY, AdnTypeEnumV2.OTHER, loseReasonEnum, extraParam);
        }
    }

}
