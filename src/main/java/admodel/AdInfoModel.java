/*
 * Holds an ad's name, id and URL, built from a JSON object passed to the base model constructor.
 */
package admodel;

import org.json.JSONObject;

import model.BaseJsonModel;

public class AdInfoModel extends BaseJsonModel {

    private String name;
    private String id;
    private String url;

    public AdInfoModel(JSONObject json) {
        super(json);
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
