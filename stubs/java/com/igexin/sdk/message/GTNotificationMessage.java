// Stand-in for Getui's GTNotificationMessage (push service SDK, not served): a notification that
// arrived or was clicked.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
    private final String title;
    private final String content;
    private final String payload;

    public GTNotificationMessage(String appid, String clientId, String pkgName, String messageId, String taskId,
            String title, String content, String payload) {
        super(appid, clientId, pkgName, messageId, taskId);
        this.title = title;
        this.content = content;
        this.payload = payload;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPayload() {
        return payload;
    }
}
