package com.valnolix.ads.core.modle;

/**
 * One attribute of an ad: its code (what it is), data type and value.
 */
public final class AdAttr {
    public String code;
    public int dataType;
    public String value;
}
