/*
 * Wraps the text of a title asset, tied to the JSON key "text". The constructor hands the
 * JSONObject to the superclass and assigns nothing itself.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class TitleModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "text")
    private String text;


    public TitleModel(JSONObject jo) {
        super(jo);
    }

    public String getText() {
        return text;
    }
}
