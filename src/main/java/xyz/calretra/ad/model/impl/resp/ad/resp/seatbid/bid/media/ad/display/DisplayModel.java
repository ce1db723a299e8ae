package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * How the ad shows: its native content and its report rules.
 */
public class DisplayModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "native")
    private NativeModel nativeModel;

    @JsonParseNode(key = "report")
    private ReportModel report;

    public DisplayModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public NativeModel getNativeModel() {
        return nativeModel;
    }

    public ReportModel getReport() {
        return report;
    }
}
