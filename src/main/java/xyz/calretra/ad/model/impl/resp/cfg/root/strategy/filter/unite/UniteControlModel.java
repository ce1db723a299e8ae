/*
 * Holds the unite-control settings of a filter, a long duration and an int random, both read from
 * the JSON keys of the same names.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.filter.unite;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class UniteControlModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "duration")
    private long duration;
    /**
     * A primitive int, so it reads 0 when never assigned.
     */
    @JsonParseNode(key = "random")
    private int random;
    public UniteControlModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public long getDuration() {
        return duration;
    }

    public int getRandom() {
        return random;
    }
}
