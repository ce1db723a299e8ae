// Stand-in for Getui's GTTransmitMessage (push service SDK, not served): a pass-through message
// with a byte payload.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private final String payloadId;
    private final byte[] payload;

    public GTTransmitMessage(String appid, String clientId, String pkgName, String messageId, String taskId,
            String payloadId, byte[] payload) {
        super(appid, clientId, pkgName, messageId, taskId);
        this.payloadId = payloadId;
        this.payload = payload;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
