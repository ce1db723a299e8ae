/*
 * Pairs a link string with its linkId, mapped from the JSON keys link and linkId. TaskModel holds
 * a list of these under its pkgs key, and both getters return the strings as held.
 */
package xyz.calretra.ad.model.impl.resp.cfg.root.statistics.task.pkg;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class PkgModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "linkId")
    private String linkId;
    @JsonParseNode(key = "link")
    private String link;

    public PkgModel(JSONObject jsonObject)
    {
        super(jsonObject);
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }
}
