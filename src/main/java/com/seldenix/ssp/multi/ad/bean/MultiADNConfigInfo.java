/*
 * Serializable network configuration for one aggregated request: a list of per-network
 * ADNDetailInfo entries plus a shared rate and two timeouts, which each ADNDetailInfo also carries
 * for itself.
 */
package com.seldenix.ssp.multi.ad.bean;

import com.seldenix.ssp.multi.ad.compat.SDKKeepAllV2;

import java.io.Serializable;
import java.util.List;

@SDKKeepAllV2
public class MultiADNConfigInfo implements Serializable {

    /**
     * 对应三方广告平台的请求超时时间
     */
    private int confTimeout;
    /**
     * 广告平台信息
     */
    private List<ADNDetailInfo> detailList;
    /**
     * 聚合平台和三方分成比
     */
    private String rate;
    /**
     * 三方sdk超时时间
     */
    private int rtbTimeout;

    public int getConfTimeout() {
        return confTimeout;
    }

    /**
     * Returns the stored list itself rather than a copy, and null if setDetailList was never
     * called.
     */
    public List<ADNDetailInfo> getDetailList() {
        return detailList;
    }

    public String getRate() {
        return rate;
    }

    public int getRtbTimeout() {
        return rtbTimeout;
    }

    public void setConfTimeout(int confTimeout) {
        this.confTimeout = confTimeout;
    }

    public void setDetailList(List<ADNDetailInfo> detailList) {
        this.detailList = detailList;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRtbTimeout(int rtbTimeout) {
        this.rtbTimeout = rtbTimeout;
    }

}
