/*
 * Groups interaction settings for a native ad: three int counts for touch-downs, slides and close
 * clicks, and two nested parameter blocks, SlideParams under "adSlide" and ClickAreaParams under
 * "clickArea". When never assigned, the counts stay 0 and the nested blocks stay null, so callers
 * should null-check getAdSlide and getClickArea.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize.par.ClickAreaParams;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.optimize.par.SlideParams;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * Only stores and returns values; no count is checked or combined here.
 */
public class OptimizeModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "touchDownNum")
    private int touchDownNum;

    @JsonParseNode(key = "slideNum")
    private int slideNum;

    @JsonParseNode(key = "closeClickNum")
    private int closeClickNum;

    @JsonParseNode(key = "adSlide")
    private SlideParams adSlide;

    @JsonParseNode(key = "clickArea")
    private ClickAreaParams clickArea;

    public OptimizeModel(JSONObject jo) {
        super(jo);
    }

    public ClickAreaParams getClickArea() {
        return clickArea;
    }

    public int getCloseClickNum() {
        return closeClickNum;
    }

    public int getSlideNum() {
        return slideNum;
    }

    public SlideParams getAdSlide() {
        return adSlide;
    }

    public int getTouchDownNum() {
        return touchDownNum;
    }
}
