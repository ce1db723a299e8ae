package xyz.calretra.ad.model.impl.db;

import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One recorded ad event of a space, a row of the strategy events table.
 */
public class StrategyEventDBModel implements IDatabaseModel {

    @JsonParseNode(key = "apiKey")
    private String apiKey;

    @JsonParseNode(key = "spaceId")
    private String spaceId;

    @JsonParseNode(key = "eventCode")
    private String eventCode;

    /** ms, as text. */
    @JsonParseNode(key = "eventTime")
    private String eventTime;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }
}
