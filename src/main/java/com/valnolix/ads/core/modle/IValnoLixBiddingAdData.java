package com.valnolix.ads.core.modle;

/**
 * A loaded ad's bidding side: its price (ecpm, cents) and the win/loss notices.
 */
public interface IValnoLixBiddingAdData {

    enum LOSS_REASON {
        PRICE_FILTER(1);

        public final int code;

        LOSS_REASON(int code) {
            this.code = code;
        }
    }

    long getEcpm();

    void notifyWin(float price);

    void notifyLoss(float price, LOSS_REASON reason, String message);
}
