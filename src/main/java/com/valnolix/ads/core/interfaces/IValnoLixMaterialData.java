package com.valnolix.ads.core.interfaces;

import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;

import java.util.List;
import java.util.Map;

/**
 * A loaded ad's material as the host may read it.
 */
public interface IValnoLixMaterialData extends IValnoLixBiddingAdData {
    String getCreativeId();

    int getAdMaterialType();

    Map getExtra();

    String getDescription();

    String getTitle();

    List getImageInfoList();

    String getLogoUrl();
}
