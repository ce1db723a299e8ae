/*
 * Holds ad delivery settings read through getters: counts, a timeout, a priority, a template, a
 * macros string and two raw lists. The constructor passes the JSON object to BaseJsonModel, and
 * this class assigns no field itself.
 */
package adconfig;

import java.util.List;

import org.json.JSONObject;

import model.BaseJsonModel;

/**
 * <p>广告投放配置。</p>
 */
public class AdConfig extends BaseJsonModel {

    private int maxCount;

    private int timeout;

    private List trackers;

    private int priority;

    private String template;

    private List impressions;

    private String macros;

    /**
     * Each getter returns its field as it stands after the base constructor has run.
     */
    public AdConfig(JSONObject obj) {
        super(obj);
    }

    public int getPriority() {
        return priority;
    }

    public List getTrackers() {
        return trackers;
    }

    public String getTemplate() {
        return template;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getMacros() {
        return macros;
    }

    public List getImpressions() {
        return impressions;
    }
}
