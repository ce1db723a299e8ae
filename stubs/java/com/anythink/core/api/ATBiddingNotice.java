// Stand-in for the TopOn (AnyThink) SDK: the bidding outcome TopOn hands a custom network's ad.
package com.anythink.core.api;

import java.util.Map;

public interface ATBiddingNotice {
    void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra);

    void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra);

    void notifyBidDisplay(boolean isWinnerBidding, double displayPrice);

    ATAdConst.CURRENCY getNoticePriceCurrency();
}
