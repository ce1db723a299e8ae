package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The ad: its type (an AdType value) and its display.
 */
public class AdModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "type")
    private String type;

    @JsonParseNode(key = "display")
    private DisplayModel display;

    public AdModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getType() {
        return type;
    }

    public DisplayModel getDisplayModel() {
        return display;
    }

    public DisplayModel getDisplay() {
        return display;
    }
}
