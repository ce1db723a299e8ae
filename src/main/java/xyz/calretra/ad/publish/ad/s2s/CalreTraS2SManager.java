/*
 * Static helper that fetches a bid request token from the BidTokenProvider singleton for a
 * mediation position.
 */
package xyz.calretra.ad.publish.ad.s2s;

import android.content.Context;

import xyz.calretra.ad.BidTokenProvider;

/**
 * S2S请求管理
 */
public class CalreTraS2SManager {

    /**
     * Get Bidding token
     */
    public static String getBidRequestToken(Context context, String mediationPosId) {
        String bidStr = "";
        // A null context returns the empty string without calling the provider.
        if (context != null) {
            bidStr = BidTokenProvider.getInstance().getBidRequestToken(context, mediationPosId);
        }
        return bidStr;
    }
}
