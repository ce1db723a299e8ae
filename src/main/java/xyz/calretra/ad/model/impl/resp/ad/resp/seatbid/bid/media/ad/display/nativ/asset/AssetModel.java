/*
 * Holds one native-ad asset from a bid response: an id plus optional image, video and title parts,
 * each marked with the JSON key it belongs to. Nothing in the class assigns these fields. The
 * constructor only passes the JSONObject to the superclass, and the getters return whatever the
 * fields hold, which is null for any part never set.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.ImageModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.TitleModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.VideoModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * An asset usually carries only some of image, video and title, so callers null-check each getter
 * before using it.
 */
public class AssetModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "id")
    private String assetId;

    @JsonParseNode(key = "image")
    private ImageModel image;

    @JsonParseNode(key = "video")
    private VideoModel video;

    @JsonParseNode(key = "title")
    private TitleModel title;


    public AssetModel(JSONObject jo) {
        super(jo);
    }

    public String getAssetId() {
        return assetId;
    }

    public ImageModel getImage() {
        return image;
    }

    public TitleModel getTitle() {
        return title;
    }

    public VideoModel getVideo() {
        return video;
    }
}
