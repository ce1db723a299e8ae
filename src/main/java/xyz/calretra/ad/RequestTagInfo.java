/*
 * Request tag section written under the JSON keys tagid, sdk, sdkver and ext, with the scheme ids
 * nested in ext.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class RequestTagInfo extends BaseDeviceInfo {
    @JsonParseNode(key = "tagid")
    private String tagId;

    @JsonParseNode(key = "sdk")
    private String sdk;
    @JsonParseNode(key = "sdkver")
    private String sdkVer;

    @JsonParseNode(key = "ext")
    private SchemeIdExt ext;

    /**
     * No getters exist; values leave this object only through its annotated fields.
     */
    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setExt(SchemeIdExt ext) {
        this.ext = ext;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
