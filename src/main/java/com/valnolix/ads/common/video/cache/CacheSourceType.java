package com.valnolix.ads.common.video.cache;

/**
 * Where a video file came from: 1 disk cache, 2 network download.
 */
public enum CacheSourceType {
    DISK(1), NETWORK(2), UNKNOWN(0);

    public final int value;

    CacheSourceType(int value) {
        this.value = value;
    }

    public static CacheSourceType fromValue(int value) {
        for (CacheSourceType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
