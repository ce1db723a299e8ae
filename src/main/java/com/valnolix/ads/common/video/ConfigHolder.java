/*
 * Holds one player configuration, created with its default values.
 */
package com.valnolix.ads.common.video;

public final class ConfigHolder {
    public final VideoPlayerConfig config;

    public ConfigHolder() {
        super();
        this.config = new VideoPlayerConfig();
    }
}
