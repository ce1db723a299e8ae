/*
 * One permission entry of a downloadable app, with a type, a title and a description tied to the
 * JSON keys "permissionType", "title" and "describe". It implements
 * IUnifiedDownloadInfo.IPermissionInfo, so these entries can be passed wherever that interface
 * type is expected. DownloadInfoModel keeps them in its permission list.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.permission;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.publish.ad.unified.IUnifiedDownloadInfo;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class PermissionModel extends ASNPJsonResponseModel implements IUnifiedDownloadInfo.IPermissionInfo {
    @JsonParseNode(key = "permissionType")
    private String permissionType;

    @JsonParseNode(key = "describe")
    private String describe;

    @JsonParseNode(key = "title")
    private String title;



    public PermissionModel(JSONObject jo) {
        super(jo);
    }

    public String getDescribe() {
        return describe;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public String getTitle() {
        return title;
    }
}
