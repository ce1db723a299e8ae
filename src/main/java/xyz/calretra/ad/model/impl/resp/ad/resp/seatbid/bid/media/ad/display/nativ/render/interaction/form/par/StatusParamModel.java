package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * A value in the normal state and in the cooling state.
 */
public class StatusParamModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "normal")
    private String normalValue;

    @JsonParseNode(key = "cooling")
    private String coolingValue;

    public StatusParamModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getNormalValue() {
        return normalValue;
    }

    public String getCoolingValue() {
        return coolingValue;
    }
}
