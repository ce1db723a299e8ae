package xyz.calretra.ad.publish.ad;

import java.util.Map;

/**
 * An ad's bid: its price, and the notices of winning or losing the auction.
 */
public interface IBidding {
    /** eCPM in cents. */
    int getECPM();

    void notifyBidWin(Map<String, String> bidEcpm);

    void notifyBidLose(Map<String, String> bidEcpm);
}
