// Stand-in for Getui's GTPushMessage (push service SDK, not served): what every message carries.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTPushMessage implements Serializable {
    private final String appid;
    private final String clientId;
    private final String pkgName;
    private final String messageId;
    private final String taskId;

    public GTPushMessage(String appid, String clientId, String pkgName, String messageId, String taskId) {
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
        this.messageId = messageId;
        this.taskId = taskId;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTaskId() {
        return taskId;
    }
}
