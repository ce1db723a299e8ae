/*
 * Parameters for a slide gesture: a distance, a needTime and a randomNum, all ints tied to
 * matching JSON keys. Each getter returns the stored value, which is 0 when never assigned.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize.par;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class SlideParams extends ASNPJsonResponseModel {
    @JsonParseNode(key = "distance")
    private int distance;

    @JsonParseNode(key = "needTime")
    private int needTime;

    @JsonParseNode(key = "randomNum")
    private int randomNum;


    public SlideParams(JSONObject jo) {
        super(jo);
    }

    public int getDistance() {
        return distance;
    }

    public int getNeedTime() {
        return needTime;
    }

    public int getRandomNum() {
        return randomNum;
    }
}
