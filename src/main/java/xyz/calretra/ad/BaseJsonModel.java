/*
 * JSON-backed model base. Built from a JSONObject, it keeps that object and fills its own fields
 * through JsonUtil; built empty, it serialises its current fields through JsonUtil when asked.
 */
package xyz.calretra.ad;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.common.v2.model.IJsonMappingModel;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class BaseJsonModel implements IJsonMappingModel {
    private JSONObject originJozoModel;

    public BaseJsonModel() {

    }

    private String buildJsonString() {
        JSONObject object = JsonUtil.parseEntry2Json(this);
        return object.toString();
    }

    @Override
    public String toJsonString() {
        // A kept source object takes priority, so field changes made after construction do not
        // appear in the output.
        if (originJozoModel != null) {
            return originJozoModel.toString();
        }

        return buildJsonString();
    }

    public BaseJsonModel(JSONObject jozoModel) {
        this.originJozoModel = jozoModel;
        // The source is stored first, so toJsonString still returns it even when parsing fails.
        parseFromJson(jozoModel);
    }

    protected void parseFromJson(JSONObject jsonObject) {
        try {
            // A JSONException is swallowed here, which can leave fields only partly filled.
            JsonUtil.parseJson2Entry(this, jsonObject);
        } catch (JSONException e) {
            // 解析失败时忽略
        }
    }
}
