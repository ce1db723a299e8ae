package com.seldenix.ssp.ad.bean;

import java.io.Serializable;

/**
 * One ad of the YT SDK as kept in the ad cache: the request it answered, its price and how long
 * it may be cached (seconds; 0 for the default).
 */
public class SAAllianceAdData implements Serializable {
    private final String parentCrequestid;
    private final String price;
    private final long cacheTimeout;

    public SAAllianceAdData(String parentCrequestid, String price, long cacheTimeout) {
        this.parentCrequestid = parentCrequestid;
        this.price = price;
        this.cacheTimeout = cacheTimeout;
    }

    public String getParentCrequestid() {
        return parentCrequestid;
    }

    public String getPrice() {
        return price;
    }

    public long getCacheTimeout() {
        return cacheTimeout;
    }
}
