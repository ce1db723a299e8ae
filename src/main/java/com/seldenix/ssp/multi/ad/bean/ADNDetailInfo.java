/*
 * Serializable record of one third-party ad network slot that an aggregation position maps onto:
 * account, both sides' app and position ids, slot type, revenue share and two timeouts. A no-arg
 * constructor with setters fills it field by field, and a six-argument constructor covers the
 * common fields in one call.
 */
package com.seldenix.ssp.multi.ad.bean;

import com.seldenix.ssp.multi.ad.compat.SDKKeepAllV2;

import java.io.Serializable;

@SDKKeepAllV2
public class ADNDetailInfo implements Serializable {

    /**
     * 三方广告平台的账户标识
     */
    private String account;

    /**
     * 对应三方广告平台的请求超时时间
     */
    private int confTimeout;

    /**
     * 扩展字段
     */
    private String extInfo;

    /**
     * 请求 id
     */
    private String requestId;

    /**
     * 聚合平台的 appid
     */
    private String mediaAppId;

    /**
     * 聚合平台的 posid
     */
    private String mediaPosId;

    /**
     * 三方平台类型
     */
    private String partnerId;

    /**
     * 三方平台app id
     */
    private String partnerAppId;

    /**
     * 三方平台posid
     */
    private String partnerPosId;
    /**
     * 广告样式
     */
    private int posType;

    /**
     * 聚合平台和三方分成比 (默认为0)
     */
    private String rate;
    /**
     * 三方sdk超时时间
     */
    private int rtbTimeout;

    /**
     * Leaves strings null and ints 0, rate included, whereas the six-argument constructor sets
     * rate to "0".
     */
    public ADNDetailInfo() {
    }

    public String getAccount() {
        return account;
    }

    public int getConfTimeout() {
        return confTimeout;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getMediaAppId() {
        return mediaAppId;
    }

    public String getMediaPosId() {
        return mediaPosId;
    }

    public String getPartnerAppId() {
        return partnerAppId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerPosId() {
        return partnerPosId;
    }

    public int getPosType() {
        return posType;
    }

    /**
     * Rate is returned as text and is not parsed here.
     */
    public String getRate() {
        return rate;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRtbTimeout() {
        return rtbTimeout;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setConfTimeout(int confTimeout) {
        this.confTimeout = confTimeout;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setMediaAppId(String mediaAppId) {
        this.mediaAppId = mediaAppId;
    }

    public void setMediaPosId(String mediaPosId) {
        this.mediaPosId = mediaPosId;
    }

    public void setPartnerAppId(String partnerAppId) {
        this.partnerAppId = partnerAppId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerPosId(String partnerPosId) {
        this.partnerPosId = partnerPosId;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRtbTimeout(int rtbTimeout) {
        this.rtbTimeout = rtbTimeout;
    }

    /**
     * Sets both the media app id and the partner app id from the same appId argument, and leaves
     * account, extInfo, requestId and confTimeout at null or 0. For example, new
     * ADNDetailInfo("a1", "p1", "n1", "pp1", 2, 500) gives mediaAppId and partnerAppId both "a1",
     * and rtbTimeout 500.
     */
    public ADNDetailInfo(String appId, String posId, String partnerId, String partnerPosId, int posType, int rtbTimeout) {
        this.mediaAppId = appId;
        this.mediaPosId = posId;
        this.partnerId = partnerId;
        this.partnerAppId = appId;
        this.partnerPosId = partnerPosId;
        this.posType = posType;
        // Rate is stored as the text "0", matching the field's documented default.
        this.rate = "0";
        this.rtbTimeout = rtbTimeout;
    }

}
