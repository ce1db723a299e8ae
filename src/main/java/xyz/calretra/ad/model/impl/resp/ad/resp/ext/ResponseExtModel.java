package xyz.calretra.ad.model.impl.resp.ad.resp.ext;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The response's cache hints.
 */
public class ResponseExtModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "refresh")
    private int refresh;

    @JsonParseNode(key = "cacheLimit")
    private int cacheLimit;

    public ResponseExtModel(JSONObject jsonObject) {
        super(jsonObject);
    }

    public int getCacheLimit() {
        return cacheLimit;
    }

    /**
     * True when the server asks the SDK to refill its ad cache.
     */
    public boolean isRefreshEnabled() {
        return refresh == 1;
    }

}
