package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The app: ids, name, version and install times (ms).
 */
public class AppInfo extends BaseDeviceInfo {

    @JsonParseNode(key = "appId")
    private String appId;

    @JsonParseNode(key = "bundle")
    private String packageName;

    @JsonParseNode(key = "installDate")
    private long installDate;

    @JsonParseNode(key = "name")
    private String appName;

    @JsonParseNode(key = "updateTime")
    private long updateTime;

    @JsonParseNode(key = "ver")
    private String versionName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setInstallDate(long installDate) {
        this.installDate = installDate;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
