package com.seldenix.ssp.ad;

import java.io.Serializable;
import java.util.Map;

/**
 * What a landing page shows: its video URL, title and request headers.
 */
public final class PlayerInfo implements Serializable {
    private final String videoUrl;
    private final String title;
    private final Map<String, String> headers;

    public PlayerInfo(String videoUrl, String title, Map<String, String> headers) {
        this.videoUrl = videoUrl;
        this.title = title;
        this.headers = headers;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
