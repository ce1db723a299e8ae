/*
 * Holds a video asset: markup under "adm", a click URL under "curl", a media url, width and height
 * strings, and a duration. Fields are only read here, through plain getters.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class VideoModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "adm")
    private String admMarkup;

    @JsonParseNode(key = "curl")
    private String clickUrl;

    /**
     * This is the only numeric field. As an int it reads 0 when never assigned, so a zero duration
     * cannot be told apart from a missing one.
     */
    @JsonParseNode(key = "videoDuration")
    private int videoDuration;

    @JsonParseNode(key = "url")
    private String url;

    @JsonParseNode(key = "w")
    private String width;

    @JsonParseNode(key = "h")
    private String height;


    public VideoModel(JSONObject jo) {
        super(jo);
    }

    public String getAdmMarkup() {
        return admMarkup;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getUrl() {
        return this.url;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }
}
