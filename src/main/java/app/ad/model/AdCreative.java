/*
 * Holds one ad creative: icon, title, description, type, link and a duration, each exposed only
 * through a getter.
 */
package app.ad.model;

import org.json.JSONObject;

import model.BaseJsonModel;

/**
 * <p>一条广告详情。</p>
 */
public class AdCreative extends BaseJsonModel {
    private String adIcon;
    private String adTitle;
    private String adDesc;
    private String adType;
    private String adLink;
    /**
     * duration is a primitive int, so getDuration returns 0 rather than null when it has not been
     * set.
     */
    private int duration;

    /**
     * Only forwards json to the base class; no field is assigned in this constructor.
     */
    public AdCreative(JSONObject json) {
        super(json);
    }

    public String getAdIcon() {
        return adIcon;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getAdType() {
        return adType;
    }

    public int getDuration() {
        return duration;
    }
}
