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
     * This constructor only hands json to the base class; no field is assigned here.
     */
    public AdInfo(JSONObject json) {
        super(json);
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
