package bidding;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.multi.ad.event.AdnTypeEnumV2;
import com.seldenix.ssp.multi.ad.event.CurrencyEnumV2;
import com.seldenix.ssp.multi.ad.event.LoseReasonEnumV2;

import java.util.HashMap;

/**
 * Hands the mediation's bid result on to a YT ad, as its win or loss notice. A null ad is ignored.
 */
public class BiddingHelper {
    private final SAAllianceAd ad;

    public BiddingHelper(SAAllianceAd ad) {
        this.ad = ad;
    }

    public void notifyWin(float price, CurrencyEnumV2 currency, AdnTypeEnumV2 secondAdn, HashMap<String, Object> extra) {
        if (ad != null) {
            ad.sendWinNotice(price);
        }
    }

    public void notifyLose(float winPrice, CurrencyEnumV2 currency, AdnTypeEnumV2 winnerAdn, LoseReasonEnumV2 reason,
                           HashMap<String, Object> extra) {
        if (ad != null) {
            ad.sendLossNotice(winPrice, reason == null ? null : reason.name());
        }
    }
}
