/*
 * A JSON-backed model holding a label, built from a JSONObject through BaseJsonModel.
 */
package adinfo;

import org.json.JSONObject;

import model.BaseJsonModel;

public class AdInfoBean extends BaseJsonModel {
    private String label;

    public AdInfoBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getLabel() {
        return label;
    }
}
