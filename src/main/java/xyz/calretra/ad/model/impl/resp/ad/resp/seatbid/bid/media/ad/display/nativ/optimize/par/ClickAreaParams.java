/*
 * Parameters for a click area. Width, height and the horizontal and vertical spacing are strings,
 * while needTime, durationTime, reference and randomNum are ints. The class only stores and
 * returns these values, and any combining of them is left to callers.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize.par;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ClickAreaParams extends ASNPJsonResponseModel {
    /**
     * The sizes and spacings must be parsed from strings before any arithmetic. The four int
     * values read 0 when never assigned.
     */
    @JsonParseNode(key = "width")
    private String width;

    @JsonParseNode(key = "height")
    private String height;

    @JsonParseNode(key = "needTime")
    private int needTime;

    @JsonParseNode(key = "durationTime")
    private int durationTime;

    @JsonParseNode(key = "horizontalSpace")
    private String horizontalSpace;

    @JsonParseNode(key = "verticalSpace")
    private String verticalSpace;

    @JsonParseNode(key = "reference")
    private int reference;

    @JsonParseNode(key = "randomNum")
    private int randomNum;


    public ClickAreaParams(JSONObject jo) {
        super(jo);
    }


    public int getDurationTime() {
        return durationTime;
    }

    public String getHeight() {
        return height;
    }

    public String getHorizontalSpace() {
        return horizontalSpace;
    }

    public int getNeedTime() {
        return needTime;
    }

    public int getRandomNum() {
        return randomNum;
    }

    public int getReference() {
        return reference;
    }

    public String getVerticalSpace() {
        return verticalSpace;
    }

    public String getWidth() {
        return width;
    }
}
