package app.ad.model;

import org.json.JSONObject;

import model.BaseJsonModel;

/**
 * <p>广告详情。</p>
 */
public class AdInfo extends BaseJsonModel {
    private String title;
    private String imageUrl;
    private String clickUrl;

    /**
     * This constructor only hands obj to the base class; no field is assigned here.
     */
    public AdInfo(JSONObject obj) {
        super(obj);
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
