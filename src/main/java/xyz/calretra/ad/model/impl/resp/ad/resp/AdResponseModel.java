package xyz.calretra.ad.model.impl.resp.ad.resp;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.ext.ResponseExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.SeatBidModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * A decrypted ad response: the bids grouped by seat.
 */
public class AdResponseModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "seatbid")
    private List<SeatBidModel> seatBids;

    @JsonParseNode(key = "ext")
    private ResponseExtModel ext;

    public AdResponseModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public List<SeatBidModel> getSeatBids() {
        return seatBids;
    }

    public ResponseExtModel getExt() {
        return ext;
    }
}
