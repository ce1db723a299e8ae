/*
 * Extension object holding a list of scheme ids, written under the JSON key schemeId.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class SchemeIdExt extends BaseDeviceInfo {
    @JsonParseNode(key = "schemeId")
    private List<String> schemeIds;

    public void setSchemeIds(List<String> schemeIds) {
        this.schemeIds = schemeIds;
    }
}
