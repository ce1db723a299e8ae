package com.valnolix.ads.core.modle;

/**
 * The ad's own data as the response gives it.
 */
public final class AdDetail {
    public String crid;
    public String adId;
    public String slotId;
    public int dspId;
    public int adType;
    public int formatStyle;
    public int sortKey;
}
