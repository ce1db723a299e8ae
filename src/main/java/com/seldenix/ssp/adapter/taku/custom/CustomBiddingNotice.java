/*
 * Relays the mediation layer's auction outcome for one SAAllianceAdV2 to that ad, turning each win
 * or loss notice into the ad's own price, currency, network and reason values. The splash adapter
 * creates one per load and attaches it to a successful bid result, so the mediation layer calls
 * these methods once the auction settles. Prices are declared to the mediation layer as RMB_CENT
 * and forwarded to the ad tagged as CNY.
 */
package com.seldenix.ssp.adapter.taku.custom;

import android.util.Log;

import com.seldenix.ssp.multi.ad.api.SAAllianceAdV2;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATInitMediation;

import java.util.HashMap;
import java.util.Map;

public class CustomBiddingNotice implements ATBiddingNotice {
    /**
     * Ad that receives the win and loss notices; when it is null, both notify methods return
     * without doing anything.
     */
    SAAllianceAdV2 ad;

    protected CustomBiddingNotice(SAAllianceAdV2 element) {
        ad = element;
        Log.d("YtCustomerBiddingNotice", "YtCustomerBiddingNotice");
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // The splash bid result is also priced in RMB_CENT, so the bid and its later notices use
        // the same unit.
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void notifyBidDisplay(boolean isWin, double nativePrice) {

    }

    @Override
    public void notifyBidLoss(String winner, double nativePrice, Map<String, Object> trackData) {
        if (ad == null) {
            return;
        }
        // The winner string is read as a loss-reason code: "102" or "103" maps to PRICE_LOW, "2"
        // to LOAD_TIMEOUT, and anything else stays OTHER.
        String bidLoseReason = winner;
        LoseReasonEnumV2 reasonEnum = LoseReasonEnumV2.OTHER;
        switch (bidLoseReason) {
            case "102":
            case "103":
                reasonEnum = LoseReasonEnumV2.PRICE_LOW;
                break;
            case "2":
                reasonEnum = LoseReasonEnumV2.LOAD_TIMEOUT;
                break;
            default:
                break;
        }
        // adn_id defaults to -1 when it is absent, so it and any id outside 1 to 4 leave the
        // network as OTHER.
        int netId = ATInitMediation.getIntFromMap(trackData, "adn_id", -1);
        AdnTypeEnumV2 networkEnum = AdnTypeEnumV2.OTHER;
        switch (netId) {
            case 1:
                networkEnum = AdnTypeEnumV2.YT_NON_BIDDING;
                break;
            case 2:
                networkEnum = AdnTypeEnumV2.YT_BIDDING;
                break;
            case 3:
                networkEnum = AdnTypeEnumV2.DIRECT_ADVERTISER;
                break;
            case 4:
                networkEnum = AdnTypeEnumV2.OTHER_ADN;
                break;
        }

        // The price is narrowed to float, and the tracking map is copied into a new HashMap, with
        // null passed on as null.
        ad.notifyBiddingLose((float) nativePrice, CurrencyEnumV2.CNY, networkEnum, reasonEnum, trackData != null ? new HashMap<>(trackData) : null);
    }

    @Override
    public void notifyBidWin(double priceShouldPay, double priceYouPayed, Map<String, Object> winnerTrackData) {
        if (ad == null) {
            return;
        }
        // A win is always reported with OTHER_ADN as the network and forwards priceShouldPay;
        // priceYouPayed is not passed on.
        ad.notifyBiddingWin((float) priceShouldPay, CurrencyEnumV2.CNY, AdnTypeEnumV2.OTHER_ADN, winnerTrackData != null ? new HashMap<>(winnerTrackData) : null);
    }

}
