/*
 * Describes one frequency rule: an event code, a count, a long relativeTime and an array of long
 * absoluteTime values, each mapped from the JSON key of the same name.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.frequency;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StrategyFrequencyModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "eventCode")
    private String eventCode;
    @JsonParseNode(key = "relativeTime")
    private long relativeTime;
    /**
     * A primitive array rather than a list. getAbsoluteTime returns this same array, so a caller's
     * writes change the model, and it is null when never assigned.
     */
    @JsonParseNode(key = "absoluteTime")
    private long[] absoluteTime;
    @JsonParseNode(key = "count")
    private int count;
    public StrategyFrequencyModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public long[] getAbsoluteTime() {
        return absoluteTime;
    }

    public String getEventCode() {
        return eventCode;
    }

    public long getRelativeTime() {
        return relativeTime;
    }

    public int getCount() {
        return count;
    }
}
