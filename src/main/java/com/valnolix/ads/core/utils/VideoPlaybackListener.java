package com.valnolix.ads.core.utils;

import com.valnolix.ads.core.modle.AdEntry;

/**
 * Playback listener of the full-screen template's video: records like VideoEventListener; the
 * builder and the display ad are kept for the template.
 */
public final class VideoPlaybackListener extends VideoEventListener {
    public final AdTemplateBuilder builder;
    public final AdEntry displayAd;

    public VideoPlaybackListener(AdTemplateBuilder builder, AdEntry ad, AdEntry displayAd) {
        super(ad);
        this.builder = builder;
        this.displayAd = displayAd;
    }
}
