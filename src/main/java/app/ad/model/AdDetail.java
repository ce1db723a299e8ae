package app.ad.model;

import org.json.JSONObject;

import model.BaseJsonModel;

/**
 * <p>广告详情。</p>
 */
public class AdDetail extends BaseJsonModel {
    private String label;

    /**
     * Only hands json to the base class; label is not set here.
     */
    public AdDetail(JSONObject json) {
        super(json);
    }

    public String getLabel() {
        return label;
    }
}
