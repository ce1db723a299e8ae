package xyz.calretra.ad.model.impl.resp.basic;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The envelope of an ad response: a code (0 is success) and the encrypted data.
 */
public class ASNPResponse extends ASNPJsonResponseModel {

    @JsonParseNode(key = "code")
    private int code;

    @JsonParseNode(key = "data")
    private String data;

    public ASNPResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

}
