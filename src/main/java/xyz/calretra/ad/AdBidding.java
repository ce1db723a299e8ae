package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.publish.ad.IBidding;
import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.tool.str.RegexUtil;

/**
 * A bid's price; a notice GETs the bid's win or loss URL with each ${key} of the map filled.
 */
class AdBidding implements IBidding {

    private final Context context;
    private final BidModel bid;

    AdBidding(Context context, BidModel bid) {
        this.context = context;
        this.bid = bid;
    }

    @Override
    public int getECPM() {
        return bid != null ? bid.getPrice() : 0;
    }

    @Override
    public void notifyBidWin(Map<String, String> bidEcpm) {
        notice(bid != null ? bid.getWinNoticeUrl() : null, bidEcpm);
    }

    @Override
    public void notifyBidLose(Map<String, String> bidEcpm) {
        notice(bid != null ? bid.getLossNoticeUrl() : null, bidEcpm);
    }

    private void notice(String url, Map<String, String> values) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> macros = new HashMap<>();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                macros.put("${" + entry.getKey() + "}", entry.getValue());
            }
        }
        CommonRequestBuilder request = new CommonRequestBuilder();
        request.get(RegexUtil.replaceMacros(url, macros));
        request.perform(context);
    }
}
