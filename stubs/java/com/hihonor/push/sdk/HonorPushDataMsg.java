// Stand-in for Honor push's HonorPushDataMsg (push service SDK, not served): one data message.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final int version;
    private final long msgId;
    private final int type;
    private final String data;

    public HonorPushDataMsg(int version, long msgId, int type, String data) {
        this.version = version;
        this.msgId = msgId;
        this.type = type;
        this.data = data;
    }

    public int getVersion() {
        return version;
    }

    public long getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HonorPushDataMsg{msgId=" + msgId + ", type=" + type + ", data=" + data + "}";
    }
}
