/*
 * Holds the ad cache settings: an integer enable value and a long reqAdTimeLimit, each read from
 * the JSON key of the same name.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AdCacheModel extends ASNPJsonResponseModel {
    /**
     * Kept as an int rather than a boolean, so an unassigned field reads 0.
     */
    @JsonParseNode(key = "enable")
    private int enable;
    @JsonParseNode(key = "reqAdTimeLimit")
    private long reqAdTimeLimit;
    public AdCacheModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public int getEnable() {
        return enable;
    }

    public long getReqAdTimeLimit() {
        return reqAdTimeLimit;
    }
}
