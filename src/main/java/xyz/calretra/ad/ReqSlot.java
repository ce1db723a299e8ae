package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One ad slot asked for.
 */
public class ReqSlot extends BaseDeviceInfo {

    @JsonParseNode(key = "type")
    private int type;

    @JsonParseNode(key = "timeout")
    private long timeout;

    @JsonParseNode(key = "adCount")
    private int adCount;

    @JsonParseNode(key = "tag")
    private RequestTagInfo tagInfo;

    public void setType(int type) {
        this.type = type;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setTagInfo(RequestTagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }
}
