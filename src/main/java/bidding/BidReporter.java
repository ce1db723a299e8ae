package bidding;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.ad.publish.ad.IBidding;

/**
 * A native ad's bid, over its IBidding: the price, and the win and loss notices.
 */
public class BidReporter {

    /**
     * The values of a notice; the bid fills ${key} in its notice URL with each.
     */
    public static final class BidNoticeParams {

        private BidNoticeParams() {
        }

        public static Map<String, String> createWinParams(int ourPrice, int winPrice, String adnId, int biddingType) {
            Map<String, String> params = new HashMap<>();
            params.put("price", String.valueOf(ourPrice));
            params.put("winPrice", String.valueOf(winPrice));
            params.put("adnId", adnId);
            params.put("biddingType", String.valueOf(biddingType));
            return params;
        }

        public static Map<String, String> createLossParams(int ourPrice, int winPrice, String adnId, String reason, int biddingType) {
            Map<String, String> params = createWinParams(ourPrice, winPrice, adnId, biddingType);
            params.put("reason", reason);
            return params;
        }
    }

    private final IBidding bidding;

    public BidReporter(IBidding bidding) {
        this.bidding = bidding;
    }

    public int getECPM() {
        return bidding.getECPM();
    }

    @SuppressWarnings("unchecked")
    public void sendWinNotice(Map params) {
        bidding.notifyBidWin(params);
    }

    @SuppressWarnings("unchecked")
    public void sendLossNotice(Map params) {
        bidding.notifyBidLose(params);
    }
}
