package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The ad's native content: its creative id, the template style it renders with, the assets the
 * template's nodes name, where a click leads, and the creative a host draws itself (texts, image
 * URLs, the app to download).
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

    @JsonParseNode(key = "title")
    private String title;

    @JsonParseNode(key = "desc")
    private String desc;

    @JsonParseNode(key = "icon")
    private String iconUrl;

    @JsonParseNode(key = "images")
    private List<String> imageUrls;

    @JsonParseNode(key = "video")
    private String videoUrl;

    @JsonParseNode(key = "button")
    private String buttonText;

    @JsonParseNode(key = "logo")
    private String logoUrl;

    @JsonParseNode(key = "download")
    private DownloadInfoModel download;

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

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public DownloadInfoModel getDownload() {
        return download;
    }
}
