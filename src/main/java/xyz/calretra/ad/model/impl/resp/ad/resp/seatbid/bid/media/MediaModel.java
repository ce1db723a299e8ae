package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.AdModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * A bid's media.
 */
public class MediaModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "ad")
    private AdModel adModel;

    public MediaModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public AdModel getAd() {
        return adModel;
    }
}
