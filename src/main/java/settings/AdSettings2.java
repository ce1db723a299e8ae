package settings;

import org.json.JSONObject;

import model.BaseJsonModel;

/**
 * Where an ad leads: its click URL, deeplink and landing page, filled from JSON by key name.
 */
public class AdSettings2 extends BaseJsonModel {
    private String url;
    private String deeplink;
    private String landingUrl;

    public AdSettings2(JSONObject json) {
        super(json);
    }

    public String getUrl() {
        return url;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getLandingUrl() {
        return landingUrl;
    }
}
