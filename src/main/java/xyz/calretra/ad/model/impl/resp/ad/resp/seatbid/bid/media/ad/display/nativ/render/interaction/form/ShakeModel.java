/*
 * Holds the settings of a shake interaction: start and end amplitude, shake count and axis, each
 * kept as a StatusParamModel rather than a plain number. Callers read the raw StatusParamModel
 * through the getters and pick its normal or cooling value themselves. Unlike SlideModel, no
 * selection or parsing happens here.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 摇一摇
 */
public class ShakeModel extends ASNPJsonResponseModel {

    /**
     * 起始震动幅度
     */
    @JsonParseNode(key = "startAmplitude")
    private StatusParamModel startAmplitude;

    /**
     * 结束震动幅度
     */
    @JsonParseNode(key = "endAmplitude")
    private StatusParamModel endAmplitude;

    /**
     * 震动次数
     */
    @JsonParseNode(key = "count")
    private StatusParamModel count;

    /**
     * 震动轴向
     */
    @JsonParseNode(key = "axial")
    private StatusParamModel axial;

    public ShakeModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public StatusParamModel getAxial() {
        return axial;
    }

    /**
     * The count stays a StatusParamModel, so any conversion to a number is left to the caller.
     */
    public StatusParamModel getCount() {
        return count;
    }

    public StatusParamModel getEndAmplitude() {
        return endAmplitude;
    }

    public StatusParamModel getStartAmplitude() {
        return startAmplitude;
    }


}
