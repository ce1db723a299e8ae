package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One bid: its price (eCPM, in cents), the win and loss notice URLs, its media, and the seat it came
 * from (set by the loader).
 */
public class BidModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "price")
    private int price;

    @JsonParseNode(key = "nurl")
    private String winNoticeUrl;

    @JsonParseNode(key = "lurl")
    private String lossNoticeUrl;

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

    public int getPrice() {
        return price;
    }

    public String getWinNoticeUrl() {
        return winNoticeUrl;
    }

    public String getLossNoticeUrl() {
        return lossNoticeUrl;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }
}
