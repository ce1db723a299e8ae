package status;

import org.json.JSONObject;

import model.BaseJsonModel;

/**
 * The status object of an ad response; read only as a whole.
 */
public class AdStatus extends BaseJsonModel {

    public AdStatus(JSONObject json) {
        super(json);
    }
}
