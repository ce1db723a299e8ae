package com.seldenix.ssp.ad.adsdk.lib.model;

/**
 * One image of a self-render ad.
 */
public class PtgImageInfo {
    private final String imageUrl;
    private final int width;
    private final int height;

    public PtgImageInfo(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
