/*
 * Holds one axis of an Euler-angle interaction as two StatusParamModel values, angle and
 * direction, and EulerAngleModel keeps one of these each for x, y and z. The getters return both
 * unchanged, leaving the choice between normal and cooling values to the caller.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.axis;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 轴配置
 */
public class AxisModel extends ASNPJsonResponseModel {

    /**
     * 角度
     */
    @JsonParseNode(key = "angle")
    private StatusParamModel angle;

    /**
     * 方向
     */
    @JsonParseNode(key = "direction")
    private StatusParamModel direction;

    public AxisModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public StatusParamModel getAngle() {
        return angle;
    }

    public StatusParamModel getDirection() {
        return direction;
    }
}
