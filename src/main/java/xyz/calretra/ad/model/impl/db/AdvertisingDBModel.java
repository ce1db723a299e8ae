package xyz.calretra.ad.model.impl.db;

import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * A cached ad response of an app's space, a row of the advertising table.
 */
public class AdvertisingDBModel implements IDatabaseModel {

    @JsonParseNode(key = "appId")
    private String appId;

    @JsonParseNode(key = "spaceId")
    private String spaceId;

    /** The response JSON. */
    @JsonParseNode(key = "content")
    private String content;

    /** When it was cached, ms. */
    @JsonParseNode(key = "cacheTime")
    private long cacheTime;

    public AdvertisingDBModel() {
    }

    public AdvertisingDBModel(String appId, String spaceId, String content, long cacheTime) {
        this.appId = appId;
        this.spaceId = spaceId;
        this.content = content;
        this.cacheTime = cacheTime;
    }

    public String getContent() {
        return content;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
