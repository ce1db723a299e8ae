/*
 * Abstract base that passes a JSON object straight to the shared from-JSON model parent.
 */
package model;

import org.json.JSONObject;

import xyz.calretra.common.v2.model.IBaseFromJsonModel;

public abstract class BaseJsonModel extends IBaseFromJsonModel {

    public BaseJsonModel(JSONObject json) {
        super(json);
    }
}
