package com.valnolix.ads.core.modle.merger;

import com.valnolix.ads.core.modle.AdAttr;
import com.valnolix.ads.core.modle.AdDetail;

/**
 * Puts one kind of attribute (by code) onto the ad detail.
 */
public abstract class AttrHandler {
    public final String code;

    public AttrHandler(String code) {
        this.code = code;
    }

    public boolean accepts(AdAttr attr) {
        return code.equals(attr.code);
    }

    public abstract void apply(AdDetail detail, AdAttr attr);
}
