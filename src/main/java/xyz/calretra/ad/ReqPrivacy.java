package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

/**
 * The privacy choices of the init config.
 */
public class ReqPrivacy extends BaseDeviceInfo {

    @JsonParseNode(key = "ccpa")
    private int ccpa;

    @JsonParseNode(key = "coppa")
    private int coppa;

    @JsonParseNode(key = "gdpr")
    private int gdpr;

    public void setCcpa(int ccpa) {
        this.ccpa = ccpa;
    }

    public void setCoppa(int coppa) {
        this.coppa = coppa;
    }

    public void setGdpr(int gdpr) {
        this.gdpr = gdpr;
    }
}
