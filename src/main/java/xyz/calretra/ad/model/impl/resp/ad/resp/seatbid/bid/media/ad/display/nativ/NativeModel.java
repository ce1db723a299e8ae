package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The ad's native content: its creative id, the template style it renders with, the assets the
 * template's nodes name, and where a click leads.
 */
public class NativeModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "creativeId")
    private String creativeId;

    @JsonParseNode(key = "style")
    private String style;

    @JsonParseNode(key = "assets")
    private List<AssetModel> assets;

    @JsonParseNode(key = "link")
    private LinkModel link;

    public NativeModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getStyle() {
        return style;
    }

    public List<AssetModel> getAssets() {
        return assets;
    }

    public LinkModel getLink() {
        return link;
    }
}
