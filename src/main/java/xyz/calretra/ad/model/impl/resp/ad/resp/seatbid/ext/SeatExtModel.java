package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.ext;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The seat that bid.
 */
public class SeatExtModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "seatId")
    private String seatId;

    @JsonParseNode(key = "seatName")
    private String seatName;

    public SeatExtModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getSeatId() {
        return seatId;
    }

    public String getSeatName() {
        return seatName;
    }
}
