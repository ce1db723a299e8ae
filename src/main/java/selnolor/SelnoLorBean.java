/*
 * A JSON-backed model with read-only access to a media id, ad id, position id and an extra string,
 * created from a JSONObject through BaseJsonModel.
 */
package selnolor;

import org.json.JSONObject;

import model.BaseJsonModel;

public class SelnoLorBean extends BaseJsonModel {
    private String mediaId;

    private String adId;

    private String posId;
    private String extra;

    public SelnoLorBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getAdId() {
        return adId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getPosId() {
        return posId;
    }

    public String getExtra() {
        return extra;
    }

}
