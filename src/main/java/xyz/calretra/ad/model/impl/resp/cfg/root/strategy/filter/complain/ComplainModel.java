/*
 * Holds a single long duration for the complain entry of a filter, read from the JSON key duration
 * and returned unchanged by its getter.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.complain;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ComplainModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "duration")
    private long duration;
    public ComplainModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public long getDuration() {
        return duration;
    }
}
