package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * A rule for one event code: report it only after a delay (ms) and with a probability (percent, 0 means always).
 */
public class RuleModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "eventCode")
    private int eventCode;

    @JsonParseNode(key = "delay")
    private long delayMillis;

    @JsonParseNode(key = "probability")
    private int probability;

    public RuleModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public int getEventCode() {
        return eventCode;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public int getProbability() {
        return probability;
    }
}
