/*
 * Holds two URL strings mapped by JsonParseNode from the JSON keys adUrl and configUrl. The
 * constructor only passes the JSON object to the superclass.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.requrl;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class RequestUrlModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "adUrl")
    private String adUrl;
    @JsonParseNode(key = "configUrl")
    private String configUrl;

    /**
     * Nothing here assigns either field, so both getters return null until a value is set
     * elsewhere.
     */
    public RequestUrlModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }
}
