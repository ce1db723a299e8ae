package xyz.calretra.amps.base;

/**
 * The outcome of one AMPS auction, sent to each bidding adapter with its win or loss notice: the
 * winner's eCPM and price, the winner's channel name and, for a loss, the reason.
 */
public class AMPSBidResult {
    /** The adapter bid lower than the winner. */
    public static final int REASON_LOW_PRICE = 1;
    /** The adapter bid but could not load its ad, or the auction ended otherwise. */
    public static final int REASON_OTHER = 2;
    /** The adapter's bid did not arrive within the timeout. */
    public static final int REASON_TIMEOUT = 3;

    /** The winner came from the waterfall or from a C2S bid. */
    public static final int BID_TYPE_WATERFALL = 0;
    public static final int BID_TYPE_C2S = 1;

    private final int ecpm;
    private final int winPrice;
    private final String channelName;
    private final int reason;
    private final int bidType;

    public AMPSBidResult(int ecpm, int winPrice, String channelName, int reason, int bidType) {
        this.ecpm = ecpm;
        this.winPrice = winPrice;
        this.channelName = channelName;
        this.reason = reason;
        this.bidType = bidType;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getReason() {
        return reason;
    }

    public int getBidType() {
        return bidType;
    }
}
