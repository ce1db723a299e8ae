package com.seldenix.ssp.ad;

/**
 * One image of an ad.
 */
public final class AdImageInfo {
    public final String url;
    public final int width;
    public final int height;

    public AdImageInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
