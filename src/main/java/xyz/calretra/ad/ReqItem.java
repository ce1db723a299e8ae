package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * One add-on.
 */
public class ReqItem extends BaseDeviceInfo {

    @JsonParseNode(key = "name")
    private String name;

    @JsonParseNode(key = "version")
    private String version;

    @JsonParseNode(key = "code")
    private String code;

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
