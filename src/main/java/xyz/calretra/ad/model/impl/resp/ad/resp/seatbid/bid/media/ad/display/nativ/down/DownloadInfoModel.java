/*
 * Describes an app offered for download by an ad: name, developer, version, icon, size, bundle,
 * md5, privacy policy, permissions and an intro, plus an optional ext block. isValid checks that
 * the required text fields are present. isJumpStoreAllowed and isDialogAllowed read flags from the
 * ext block and return true when that block is absent.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.ext.DownloadExtModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.permission.PermissionModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class DownloadInfoModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "iconUrl")
    private String iconUrl;

    @JsonParseNode(key = "name")
    private String name;

    @JsonParseNode(key = "bundle")
    private String bundle;

    @JsonParseNode(key = "size")
    private String size;

    @JsonParseNode(key = "developer")
    private String developer;

    /**
     * Stays null if never assigned, which isValid treats the same as an empty list.
     */
    @JsonParseNode(key = "permission")
    private List<PermissionModel> permissions;

    @JsonParseNode(key = "policyUrl")
    private String policyUrl;

    @JsonParseNode(key = "version")
    private String version;

    @JsonParseNode(key = "permissionUrl")
    private String permissionUrl;

    @JsonParseNode(key = "policy")
    private String policy;

    @JsonParseNode(key = "appintro")
    private String appIntro;

    @JsonParseNode(key = "md5")
    private String md5;

    /**
     * May be null, in which case both permission checks at the bottom allow by default.
     */
    @JsonParseNode(key = "ext")
    private DownloadExtModel ext;


    /**
     * Returns false at the first missing requirement, and TextUtils.isEmpty counts both null and
     * "" as missing. name, developer, version and appIntro must each be present. The policy and
     * permission checks each accept either of two sources.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (TextUtils.isEmpty(developer)) {
            return false;
        }
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        // Either the policy text or its URL is enough; the check fails only when both are empty.
        if (TextUtils.isEmpty(policy) && TextUtils.isEmpty(policyUrl)) {
            return false;
        }
        // A null or empty permission list passes only when permissionUrl is set. For example, an
        // empty list with permissionUrl "x" passes this check.
        if ((permissions == null || permissions.isEmpty()) && TextUtils.isEmpty(permissionUrl)) {
            return false;
        }
        if (TextUtils.isEmpty(appIntro)) {
            return false;
        }
        return true;
    }


    public DownloadInfoModel(JSONObject jo) {
        super(jo);
    }

    public String getMd5() {
        return md5;
    }

    public String getAppIntro() {
        return appIntro;
    }

    public String getBundle() {
        return bundle;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public List<PermissionModel> getPermissions() {
        return permissions;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    /**
     * With no ext block the answer is true. Otherwise the ext flag decides: jumpStore 0 allows,
     * and any other value, such as 1, forbids.
     */
    public boolean isJumpStoreAllowed() {
        return null == ext || ext.allowsJumpStore();
    }

    public boolean isDialogAllowed() {
        return null == ext || ext.allowsDialog();
    }
}
