/*
 * Turns the mediation layer's bid results into win or loss notices for one wrapped
 * ClientBiddingAd. A loss notice maps the loss code and the winner's network id from the extras
 * map into an AdBidLossInfo. A win notice rounds the second price into an AdBidWinInfo. The
 * wrapped ad is cleared after forwarding, so later notices on the same instance reach no ad.
 * Prices are declared to be in RMB cents.
 */
package com.sy.adsdk.adapter.topon;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATInitMediation;
import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;
import com.sy.adsdk.api.ad.ClientBiddingAd;

import java.util.Map;
import java.util.UUID;

public class FGATBiddingNotice implements ATBiddingNotice {

    /**
     * The ad that receives the result; set to null once a win or loss has been forwarded to it.
     */
    private ClientBiddingAd ad;

    public FGATBiddingNotice(ClientBiddingAd ad) {
        this.ad = ad;
    }

    /**
     * Display notices are ignored; only win and loss are forwarded.
     */
    @Override
    public void notifyBidDisplay(boolean bSecondPriceBigger, double secondPrice) {
    }

    @Override
    public void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> map) {
        try {
            int adnId;
            String adTitle = "";
            String adUserName = "";
            // Starts as the unknown reason, so any loss code other than the ones listed below
            // keeps it.
            int lossReason = AdBidLossInfo.AdLoseType.Companion.getUknown();
            // Codes "102" and "103" give the low-eCPM reason and "2" gives the timeout reason; for
            // example, "5" stays unknown.
            switch (lossCode) {
                case "103":
                case "102":
                    lossReason = AdBidLossInfo.AdLoseType.Companion.getLowEcpm();
                    break;
                case "2":
                    lossReason = AdBidLossInfo.AdLoseType.Companion.getTimeout();
                    break;
                default:
                    break;
            }
            adnId = ATInitMediation.getIntFromMap(map, "adn_id", -1);
            int adnType;
            // adnType groups adn_id into 1 for ids 1 and 2, 2 for ids 3 and 4, and 3 for anything
            // else, including the missing default of -1; it is only written to the debug log.
            switch (ATInitMediation.getIntFromMap(map, "adn_id", -1)) {
                case 1:
                case 2:
                    adnType = 1;
                    break;
                case 3:
                case 4:
                    adnType = 2;
                    break;
                default:
                    adnType = 3;
                    break;
            }
            // Id of the winning network; a missing key gives 0, which keeps the name "other".
            int winAdnId = ATInitMediation.getIntFromMap(map, "adn_extra_nw_firm_id", 0);
            String adnName = "other";
            switch (winAdnId) {
                case 15:
                    adnName = AdBidLossInfo.AdLoseAdn.Companion.getCSJ();
                    break;
                case 22:
                    adnName = AdBidLossInfo.AdLoseAdn.Companion.getBD();
                    break;
                default:
                    // Any other positive id becomes the OTHER name followed by "_" and the id, so
                    // 8 gives OTHER then "_8".
                    if (winAdnId > 0) {
                        adnName = AdBidLossInfo.AdLoseAdn.Companion.getOTHER() + "_" + winAdnId;
                    }
            }
            // Title and publisher come from a nested map and are only logged; a failed cast or
            // lookup leaves the publisher empty.
            Object nativeMaterial = map.get("adn_extra_native_material_info");
            if (nativeMaterial != null) {
                try {
                    adTitle = ATInitMediation.getStringFromMap((Map<String, Object>) nativeMaterial, "native_material_tittle", "");
                    adUserName = ATInitMediation.getStringFromMap((Map<String, Object>) nativeMaterial, "native_material_publisher_name", "");
                } catch (Throwable e) {
                    adUserName = "";
                }
            }
            String adRequestId = ATInitMediation.getStringFromMap(map, "adn_request_id", "");
            // Show and click flags default to 2 when absent and are only logged.
            int isShow = ATInitMediation.getIntFromMap(map, "adn_is_show", 2);
            int isClick = ATInitMediation.getIntFromMap(map, "adn_is_click", 2);
            // The winning price is passed on as its decimal string, for example 150.0 becomes
            // "150.0".
            AdBidLossInfo adBidLossInfo = new AdBidLossInfo(lossReason, String.valueOf(winPrice));
            adBidLossInfo.setAdnName(adnName);
            if (FGToponLogs.isDebug()) {
                FGToponLogs.d("FGATBiddingNotice notifyBidLoss lossCode: " + lossCode + ", winPrice: " + winPrice
                        + ", lossReason: " + lossReason + ", adnType: " + adnType + ", adnName: " + adnName
                        + ", adTitle: " + adTitle + ", adUserName: " + adUserName + ", adRequestId: " + adRequestId
                        + ", isShow: " + isShow + ", isClick: " + isClick + ", adnId=" + adnId
                        + ", winAdnId=" + winAdnId + ", extra=" + map);
            }
            if (ad != null) ad.notifyBidLoss(adBidLossInfo);
            // Clearing after the forward makes a later win or loss on this instance a no-op.
            ad = null;
        } catch (Throwable t) {
            FGToponLogs.e(t);
        }
    }

    @Override
    public void notifyBidWin(double costPrice, double price, Map<String, Object> map) {
        try {
            if (FGToponLogs.isDebug()) {
                FGToponLogs.d("FGATBiddingNotice  notifyBidWin : win price: " + costPrice + ", second price:" + price);
            }
            // Uses the second price, not costPrice, rounded to the nearest whole cent: 123.5
            // becomes 124.
            AdBidWinInfo adBidWinInfo = new AdBidWinInfo((int) Math.round(price));
            if (ad != null) ad.notifyBidWin(adBidWinInfo);
            // Same one-shot rule as the loss path.
            ad = null;
        } catch (Throwable e) {
            FGToponLogs.e(e);
        }
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    /**
     * Each call returns a fresh random UUID string.
     */
    public static String createToken() {
        return UUID.randomUUID().toString();
    }

}
