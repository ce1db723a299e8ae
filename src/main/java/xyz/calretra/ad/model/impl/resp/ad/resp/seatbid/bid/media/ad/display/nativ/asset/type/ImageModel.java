/*
 * Carries an image asset's url, width and height, tied to the JSON keys "url", "w" and "h".
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ImageModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "url")
    private String url;

    /**
     * Width and height are kept as strings, so callers must parse them before doing any
     * arithmetic.
     */
    @JsonParseNode(key = "w")
    private String width;

    @JsonParseNode(key = "h")
    private String height;


    public ImageModel(JSONObject jo) {
        super(jo);
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }

    public String getUrl() {
        return url;
    }
}
