/*
 * Bundles one native ad's content (image URL, title, price, timestamp) with its config and an
 * AdTracker. Each report method passes an event key straight to the matching tracker call. Fields
 * are expected to come from the JSON through the BaseJsonModel constructor, and only the tracker
 * gets a fallback here.
 */
package ad.model;

import config.AdConfig;
import model.BaseJsonModel;
import org.json.JSONObject;
import tracker.AdTracker;

public class NativeAdData extends BaseJsonModel {

    private AdConfig config;
    private AdTracker tracker;
    private String imageUrl;
    private String title;
    private double price;
    private long timestamp;

    public NativeAdData(JSONObject json){
        super(json);
        // This check runs after super(json). Because the field has no initializer, a tracker set
        // by the base constructor survives, and only a missing one is replaced with a new
        // AdTracker.
        if (tracker == null){
            tracker = new AdTracker();
        }
    }

    public void reportImpression(String key) {
        // The constructor already guarantees a tracker, so this guard and the ones below only
        // matter if the field is cleared some other way.
        if (tracker != null){
            tracker.reportImpression(key);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public AdTracker getTracker() {
        return tracker;
    }

    public void reportClick(String key) {
        if (tracker != null){
            tracker.reportClick(key);
        }
    }

    public void reportDownload(String key) {
        if (tracker != null){
            tracker.reportDownload(key);
        }
    }

    public AdConfig getConfig() {
        return config;
    }

    public void reportClose(String key) {
        if (tracker != null){
            tracker.reportClose(key);
        }
    }

    public double getPrice() {
        return price;
    }

    public void reportVideoPlay(String key) {
        if (tracker != null){
            tracker.reportVideoPlay(key);
        }
    }
}
