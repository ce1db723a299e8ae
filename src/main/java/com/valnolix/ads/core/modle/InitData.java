package com.valnolix.ads.core.modle;

/**
 * The init answer's data: URL schemes to probe and the interval between probes (ms).
 */
public final class InitData {
    public String[] schemes;
    public long checkInterval;
}
