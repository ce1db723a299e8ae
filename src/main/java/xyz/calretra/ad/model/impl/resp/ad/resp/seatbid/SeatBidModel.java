package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.BidModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext.SeatExtModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One seat's bids.
 */
public class SeatBidModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "bid")
    private List<BidModel> bids;

    @JsonParseNode(key = "ext")
    private SeatExtModel seatExt;

    public SeatBidModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public List<BidModel> getBids() {
        return bids;
    }

    public SeatExtModel getSeatExt() {
        return seatExt;
    }
}
