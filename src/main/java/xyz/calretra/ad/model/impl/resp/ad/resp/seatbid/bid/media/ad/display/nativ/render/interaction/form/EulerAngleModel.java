/*
 * Groups three per-axis settings, x, y and z, each held as an AxisModel under the matching JSON
 * key, and InteractionModel exposes the group through getEulerAngle. The getters return the nested
 * models as stored, so callers get no default for an axis the response leaves out.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.form.axis.AxisModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * 欧拉角
 */
public class EulerAngleModel extends ASNPJsonResponseModel {
    /**
     * x轴
     */
    @JsonParseNode(key = "xAxis")
    private AxisModel xAxis;

    /**
     * y轴
     */
    @JsonParseNode(key = "yAxis")
    private AxisModel yAxis;

    /**
     * z轴
     */
    @JsonParseNode(key = "zAxis")
    private AxisModel zAxis;

    public EulerAngleModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public AxisModel getXAxis() {
        return xAxis;
    }

    public AxisModel getYAxis() {
        return yAxis;
    }

    public AxisModel getZAxis() {
        return zAxis;
    }
}
