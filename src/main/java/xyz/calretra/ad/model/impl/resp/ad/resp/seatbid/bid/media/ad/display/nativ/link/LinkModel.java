/*
 * Collects the links for an ad's click action: a plain url, a download url ("urldw"), a market url
 * ("urlmk") and a fallback url ("urlfb"), plus an interaction type.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class LinkModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "urldw")
    private String downloadUrl;

    @JsonParseNode(key = "urlmk")
    private String marketUrl;

    @JsonParseNode(key = "urlfb")
    private String fallbackUrl;

    @JsonParseNode(key = "url")
    private String url;


    /**
     * An int whose codes are not interpreted in this class. It reads 0 if never assigned.
     */
    @JsonParseNode(key = "interact_type")
    private int interactType;

    public LinkModel(JSONObject jo) {
        super(jo);
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getInteractType() {
        return interactType;
    }

    public String getUrl() {
        return url;
    }

    public String getMarketUrl() {
        return marketUrl;
    }
}
