/*
 * Resolves the settings of a slide gesture, distance and direction, from StatusParamModel values.
 * It picks the cooling value when the caller passes the selector "Cooling" and the normal value
 * otherwise.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.par.StatusParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * 滑动
 */
public class SlideModel extends ASNPJsonResponseModel {

    /**
     * Compared case-insensitively against the argument, so "cooling" also matches; a null argument
     * selects the normal value.
     */
    private final String mode = "Cooling";

    /**
     * 滑动距离
     */
    @JsonParseNode(key = "distance")
    private StatusParamModel distance;

    /**
     * 滑动方向，默认 UP
     */
    @JsonParseNode(key = "direction")
    private StatusParamModel direction;

    public SlideModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getDirection(String selType) {
        if (direction != null) {

            String param = direction.getNormalValue();
            if (mode.equalsIgnoreCase(selType)) {
                param = direction.getCoolingValue();
            }

            return param;
        }

        // With no direction entry the default is UP; with one, the chosen value is returned as is.
        return "UP";
    }

    public int getDistance(String selType) {

        if (distance != null) {

            String param = distance.getNormalValue();
            if (mode.equalsIgnoreCase(selType)) {
                param = distance.getCoolingValue();
            }
            return StringUtil.parseInt(param);
        }


        // A missing distance gives 0; otherwise the chosen string is parsed with
        // StringUtil.parseInt.
        return 0;
    }

}
