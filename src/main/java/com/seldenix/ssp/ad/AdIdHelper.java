package com.seldenix.ssp.ad;

/**
 * The id an ad is reported under.
 */
public abstract class AdIdHelper {

    public static String getId(AdData adData) {
        return adData == null ? "" : adData.getAdId();
    }
}
