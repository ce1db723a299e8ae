package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One bid: its media, and the seat it came from (set by the loader).
 */
public class BidModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "media")
    private MediaModel media;

    private String seatId;
    private String seatName;

    public BidModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public MediaModel getMedia() {
        return media;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }
}
