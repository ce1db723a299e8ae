/*
 * Ties an ad space identifier, from the JSON key spaceId, to an AdCacheModel read from the nested
 * adCache object.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.strategy;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.cfg.root.strategy.cache.AdCacheModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class StrategyModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "spaceId")
    private String spaceId;

    /**
     * A reference field, so getAdCache returns null when no nested object was assigned, and
     * callers must check before reading enable or reqAdTimeLimit.
     */
    @JsonParseNode(key = "adCache")
    private AdCacheModel adCache;
    public StrategyModel(JSONObject jsonObject)
    {
        super(jsonObject);
    }

    public AdCacheModel getAdCache() {
        return adCache;
    }

    public String getSpaceId() {
        return spaceId;
    }
}
