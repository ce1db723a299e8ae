package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule.RuleModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * When exposure counts and which event rules apply.
 */
public class ReportModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "visibleRatio")
    private int visibleRatio;

    @JsonParseNode(key = "rules")
    private List<RuleModel> rules;

    public ReportModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public int getVisibleRatio() {
        return visibleRatio;
    }

    public List<RuleModel> getRules() {
        return rules;
    }
}
