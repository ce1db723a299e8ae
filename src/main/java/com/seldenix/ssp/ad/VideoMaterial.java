package com.seldenix.ssp.ad;

/**
 * The video of an ad: its size, its URL and a second URL (the cover image) to fall back on.
 */
public final class VideoMaterial {
    public final int width;
    public final int height;
    public final String url;
    public final String altUrl;

    public VideoMaterial(int width, int height, String url, String altUrl) {
        this.width = width;
        this.height = height;
        this.url = url;
        this.altUrl = altUrl;
    }
}
