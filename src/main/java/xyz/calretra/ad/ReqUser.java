package xyz.calretra.ad;

import org.json.JSONArray;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The user and the option fields of the init config.
 */
public class ReqUser extends BaseDeviceInfo {

    @JsonParseNode(key = "id")
    private String userId;

    @JsonParseNode(key = "optionFields")
    private JSONArray optionFields;

    @JsonParseNode(key = "sensorFlag")
    private int sensorFlag;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOptionFields(JSONArray optionFields) {
        this.optionFields = optionFields;
    }

    public void setSensorFlag(int sensorFlag) {
        this.sensorFlag = sensorFlag;
    }
}
