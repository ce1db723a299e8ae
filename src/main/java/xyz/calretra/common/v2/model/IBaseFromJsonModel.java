package xyz.calretra.common.v2.model;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * A model filled from a JSONObject: the constructor sets every JsonParseNode field of the class
 * from its key, and the other fields from the node of their own name. Subclass field initializers
 * run after this and win over the parsed values.
 */
public abstract class IBaseFromJsonModel implements IJsonMappingModel {

    private final JSONObject mOriginJson;
    private boolean mParseException;

    public IBaseFromJsonModel(JSONObject json) {
        mOriginJson = json;
        if (json != null) {
            try {
                JsonUtil.parseJson2EntryByFieldName(this, json, IBaseFromJsonModel.class);
                JsonUtil.parseJson2Entry(this, json);
            } catch (JSONException e) {
                mParseException = true;
            }
        }
    }

    /**
     * True when a node held a value of the wrong type; the fields parsed before it keep their
     * values.
     */
    public boolean hasParseException() {
        return mParseException;
    }

    @Override
    public String toJsonString() {
        return mOriginJson != null ? mOriginJson.toString() : JsonUtil.parseEntry2Json(this).toString();
    }
}
